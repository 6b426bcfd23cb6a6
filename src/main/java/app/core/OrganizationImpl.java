/*
 * Crash-report organization subclass with a no-op clsId method and a fixed toString text that
 * shows clsId as null.
 */
package app.core;

public final class OrganizationImpl extends CrashReport.Session.Application.Organization {
    @Override
    public final void clsId() {
    }

    @Override
    public final boolean equals(Object object) {
        // Identity check first, so an instance always equals itself.
        if (object == (OrganizationImpl)this) {
            return true;
        }
        if (object instanceof CrashReport.Session.Application.Organization) {
            ((CrashReport.Session.Application.Organization) object).clsId();
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        // Constant text, because no clsId value is stored in this class.
        return "Organization{clsId=null}";
    }
}
