/*
 * Checked exception for failed API calls, carrying an HttpApiErrorType, a message and two lists of
 * error codes and error messages, all required non-null. HttpErrorTypeMapper turns an HTTP status
 * into the type, and the three-argument constructor fills omitted arguments from a bit mask,
 * deriving the default message from the type's name.
 */
package io.mivezo.core.exception;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.EmptyList;


public final class ApiException extends Exception {

    public static final int STABILITY;
    private final HttpApiErrorType errorType;
    private final String message;
    private final List<String> errorCodes;
    private final List<String> errorMessages;

    static {
        STABILITY = 0;
    }

    public final List<String> getErrorCodes() {
        return this.errorCodes;
    }

    public final List<String> getErrorMessages() {
        return this.errorMessages;
    }

    public final HttpApiErrorType getErrorType() {
        return this.errorType;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    public ApiException(final HttpApiErrorType errorType, final String message, final List<String> errorCodes, final List<String> errorMessages) {
        // Java requires super(message) first, so the null checks run after it; a null argument
        // still throws before any field is set.
        super(message);
        Intrinsics.checkNotNullParameter(errorType, "errorType");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(errorCodes, "errorCodes");
        Intrinsics.checkNotNullParameter(errorMessages, "errorMessages");
        this.errorType = errorType;
        this.message = message;
        this.errorCodes = errorCodes;
        this.errorMessages = errorMessages;
    }

    public ApiException() {
        // 15 sets all four mask bits, giving type UNKNOWN, message UNKNOWN and two empty lists.
        this(null, null, 15);
    }

    public static final class HttpErrorTypeMapper {

        public static HttpApiErrorType fromStatusCode(final Integer n) {
            // Unboxing a null Integer here throws NullPointerException; a status without a case,
            // such as 503, maps to UNKNOWN, while 504 maps to GATEWAY_TIMEOUT.
            switch (n) {
                default: {
                    return HttpApiErrorType.UNKNOWN;
                }
                case 504: {
                    return HttpApiErrorType.GATEWAY_TIMEOUT;
                }
                case 502: {
                    return HttpApiErrorType.BAD_GATEWAY;
                }
                case 500: {
                    return HttpApiErrorType.SERVER_ERROR;
                }
                case 429: {
                    return HttpApiErrorType.TOO_MANY_REQUESTS;
                }
                case 409: {
                    return HttpApiErrorType.CONFLICT;
                }
                case 404: {
                    return HttpApiErrorType.NOT_FOUND;
                }
                case 403: {
                    return HttpApiErrorType.FORBIDDEN;
                }
                case 401: {
                    return HttpApiErrorType.UNAUTHORIZED;
                }
                case 400: {
                    return HttpApiErrorType.BAD_REQUEST;
                }
            }
        }
    }

    public enum HttpApiErrorType {
        BAD_REQUEST,
        UNAUTHORIZED,
        FORBIDDEN,
        NOT_FOUND,
        CONFLICT,
        TOO_MANY_REQUESTS,
        UNKNOWN,
        SERVER_ERROR,
        BAD_GATEWAY,
        GATEWAY_TIMEOUT;
    }

    // Each set bit of i selects the default for one argument: 1 type, 2 message, 4 codes, 8 messages
    public ApiException(HttpApiErrorType errorType, String message, int i) {
        // The default message is the resolved type's name, so i = 2 with FORBIDDEN gives
        // FORBIDDEN; bits 4 and 8 must both be set, since a clear one passes null, which the main
        // constructor rejects.
        this((i & 0x1) != 0 ? HttpApiErrorType.UNKNOWN : errorType,
                (i & 0x2) != 0 ? ((i & 0x1) != 0 ? HttpApiErrorType.UNKNOWN : errorType).name() : message,
                (i & 0x4) != 0 ? EmptyList.INSTANCE : null, (i & 0x8) != 0 ? EmptyList.INSTANCE : null);
    }

}
