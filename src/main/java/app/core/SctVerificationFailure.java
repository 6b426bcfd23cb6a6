/*
 * A singleton SctVerificationResult meaning an SCT signature failed verification. Callers share
 * INSTANCE, and toString supplies the message.
 */
package app.core;

import com.appmattus.certificatetransparency.SctVerificationResult;

public final class SctVerificationFailure implements SctVerificationResult {
    public static final SctVerificationFailure INSTANCE = new SctVerificationFailure();

    @Override
    public final String toString() {
        return "SCT signature failed verification";
    }
}
