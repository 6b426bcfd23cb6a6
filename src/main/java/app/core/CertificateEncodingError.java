/*
 * Wraps the exception that stopped a certificate from being encoded as a failed SCT verification
 * result, comparing instances by that exception and printing its full stack trace.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.appmattus.certificatetransparency.SctVerificationResult;
import com.appmattus.certificatetransparency.internal.utils.ExceptionExtKt;

public final class CertificateEncodingError extends SctVerificationResult.Invalid.FailedWithException {
    public final Exception exception;

    public CertificateEncodingError(Exception exception2) {
        this.exception = exception2;
    }

    @Override
    public Exception getException() {
        return this.exception;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CertificateEncodingError)) {
            return false;
        }
        // Throwable does not override equals or hashCode, so two errors match only when they hold
        // the same exception object.
        if (!Intrinsics.areEqual(this.exception, ((CertificateEncodingError) other).exception)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.exception.hashCode();
    }

    public String toString() {
        return "Certificate could not be encoded with: " + ExceptionExtKt.stringStackTrace(this.exception);
    }
}
