/*
 * Describes a certificate transparency log: its public key, an optional end of validity, the
 * current operator and the earlier operators. The constructor also stores the SHA-256 digest of
 * the encoded key. operatorAt works out which operator ran the log at a given time by scanning the
 * earlier operators in end-date order. Equality and hashing cover the four constructor values but
 * not the digest, which is derived from the key anyway.
 */
package app.core;

import com.appmattus.certificatetransparency.loglist.PreviousOperator;
import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;

import java.security.MessageDigest;
import java.security.PublicKey;
import java.util.Iterator;
import java.util.List;

public final class LogServer {

    public final PublicKey publicKey;

    public final Instant validUntil;

    public final String operator;

    public final List<PreviousOperator> previousOperators;
    public final byte[] keyHash;

    public LogServer(PublicKey publicKey, Instant validUntil, String operator, List<PreviousOperator> previousOperators) {
        super();
        // The try block lets the checked exception from MessageDigest.getInstance escape through
        // sneakyThrow without a throws clause; any failure leaves the object unbuilt.
        try {
            Intrinsics.checkNotNullParameter(operator, "operator");
            Intrinsics.checkNotNullParameter(previousOperators, "previousOperators");
            this.publicKey = publicKey;
            this.validUntil = validUntil;
            this.operator = operator;
            this.previousOperators = previousOperators;

            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");

            byte[] array = publicKey.getEncoded();

            byte[] bytes = messageDigest.digest(array);

            Intrinsics.checkNotNullExpressionValue(bytes, "getInstance(\"SHA-256\").digest(encoded)");
            this.keyHash = bytes;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public final String operatorAt(Instant timestamp) {

        String operator;

        Intrinsics.checkNotNullParameter(timestamp, "timestamp");

        // Sorting yields a new list in ascending end-date order, so the first entry whose end lies
        // after the timestamp is the operator at that time. The order of the stored list does not
        // matter.
        Iterator iterator = ((Iterable) kotlin.collections.CollectionsKt.sortedWith(this.previousOperators, new ValidUntilComparator())).iterator();

        do {
            if(!iterator.hasNext()) {

                operator = this.operator;
                break;
            }

            Object item = iterator.next();

            PreviousOperator operatorChange = (PreviousOperator) item;

            // The comparison is strict, so a timestamp exactly at an end date falls to the next
            // entry. With ends t1 < t2 for operators A and B, a time before t1 gives A, a time
            // from t1 up to t2 gives B, and a time from t2 on ends the loop with the current
            // operator.
            if(timestamp.compareTo(operatorChange.getEndDate()) < 0) {

                operator = operatorChange.getName();
                break;
            }

        } while(true);

        return operator;
    }

    @Override
    public int hashCode() {
        int keyHashCode = this.publicKey.hashCode();

        int v1 = 0;

        // A null validUntil contributes 0 instead of failing.
        Instant validUntil = this.validUntil;
        if(validUntil != null) {
            v1 = validUntil.hashCode();
        }

        String operator = this.operator;
        int v2 = Helpers.mixHash(operator, (keyHashCode * 0x1F + v1) * 0x1F, 0x1F);

        return this.previousOperators.hashCode() + v2;
    }

    @Override
    public String toString() {

        return MiscUtils.appendListCharAndGet(new StringBuilder("LogServer(key=").append(this.publicKey).append(", validUntil=").append(this.validUntil).append(", operator=").append(this.operator).append(", previousOperators="), this.previousOperators, ')');
    }

    @Override
    public boolean equals(Object other) {

        boolean z;

        if(this == other) {
            return true;
        }

        // Any other type, and null, is unequal.
        if(!(other instanceof LogServer)) {
            return false;
        }

        PublicKey publicKey = this.publicKey;

        PublicKey publicKey2 = ((LogServer)other).publicKey;

        if(Intrinsics.areEqual(publicKey, publicKey2)) {

            Instant validUntil = this.validUntil;

            Instant validUntil2 = ((LogServer)other).validUntil;

            if(Intrinsics.areEqual(validUntil, validUntil2)) {

                String operator = this.operator;

                String operator2 = ((LogServer)other).operator;

                if(Intrinsics.areEqual(operator, operator2)) {

                    List<PreviousOperator> previousOperators = this.previousOperators;

                    List<PreviousOperator> previousOperators2 = ((LogServer)other).previousOperators;

                    if(Intrinsics.areEqual(previousOperators, previousOperators2)) {

                        z = true;
                        return z;
                    }
                }
            }
        }

        z = false;
        return z;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
