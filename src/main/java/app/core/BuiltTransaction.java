package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class BuiltTransaction {
    public final String id;
    public final String encodedTransaction;

    /**
     * Both fields are checked non-null here, so equals and hashCode never need null handling.
     */
    public BuiltTransaction(String id, String encodedTransaction) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(encodedTransaction, "encodedTransaction");
        this.id = id;
        this.encodedTransaction = encodedTransaction;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BuiltTransaction)) {
            return false;
        }
        BuiltTransaction builtTransaction = (BuiltTransaction) obj;
        if (!Intrinsics.areEqual((Object) this.id, (Object) builtTransaction.id)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.encodedTransaction, (Object) builtTransaction.encodedTransaction)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the two hashes with multiplier 31, matching equals, which compares both fields.
        return (this.id.hashCode() * 31) + this.encodedTransaction.hashCode();
    }

    public String toString() {
        return new StringBuilder("BuiltTransaction(id=").append(this.id).append(", encodedTransaction=").append(this.encodedTransaction).append(')').toString();
    }
}
