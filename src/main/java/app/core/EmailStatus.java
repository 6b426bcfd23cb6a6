/*
 * Value pair of an email and its verification time, both nullable, with field-wise equality, a
 * matching hash and a readable toString.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class EmailStatus {

    public final String email;
    public final String verifiedAt;

    public EmailStatus(String email, String verifiedAt) {
        this.email = email;
        this.verifiedAt = verifiedAt;
    }

    @Override
    public int hashCode() {
        // A null field adds 0, so EmailStatus(null, null) hashes to 0. Otherwise the result is
        // email's hash times 31 plus verifiedAt's hash, so equal instances always hash alike.
        return (this.email == null ? 0 : this.email.hashCode()) * 31 + (this.verifiedAt != null ? this.verifiedAt.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EmailStatus)) {
            return false;
        } else {
            EmailStatus status = (EmailStatus)other;
            if (!Intrinsics.areEqual(this.email, status.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.verifiedAt, status.verifiedAt)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public String toString() {
        return "EmailStatus(email=" + this.email + ", verifiedAt=" + this.verifiedAt + ')';
    }
}
