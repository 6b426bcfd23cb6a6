/*
 * An immutable Crashlytics report signal holding a name, a code and an address, with a readable
 * string form and value equality and hashing over all three fields.
 */
package app.core;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class Signal extends CrashlyticsReport.Session.Event.Application.Execution.Signal {
    public final long address;
    public final String code;
    public final String name;

    public Signal(String name, String code, long address) {
        this.name = name;
        this.code = code;
        this.address = address;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String getCode() {
        return this.code;
    }

    @Override
    public final long getAddress() {
        return this.address;
    }

    @Override
    public final String toString() {
        return "Signal{name=" + this.name + ", code=" + this.code + ", address=" + this.address + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Matches any Signal implementation through its getters, not only Signal.
        if (obj instanceof CrashlyticsReport.Session.Event.Application.Execution.Signal) {
            CrashlyticsReport.Session.Event.Application.Execution.Signal other = (CrashlyticsReport.Session.Event.Application.Execution.Signal) obj;
            // name and code are dereferenced directly, so both must be non-null.
            return this.name.equals(other.getName()) && this.code.equals(other.getCode()) && this.address == other.getAddress();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long address = this.address;
        // The long address is folded to an int by XOR-ing its high and low 32 bits, as
        // Long.hashCode does; for example, address 0x100000001 gives 1 ^ 1 = 0. The trailing | 0
        // leaves the value unchanged.
        return (((((this.name.hashCode() ^ 1000003) * 1000003) ^ this.code.hashCode()) * 1000003) ^ ((int) (address ^ (address >>> 32)))) | 0;
    }
}
