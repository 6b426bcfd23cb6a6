/*
 * Errors from the key-value database layer, with one nested subclass per failure kind, including
 * an empty address set and a failed UTxO lookup for an address. Unlike the package's Exception
 * family, it extends java.lang.Exception directly, so the two share no base type. Each kind
 * carries only a message.
 */
package wmw;

import app.core.ErrorHandler;

public abstract class KvDatabaseException extends java.lang.Exception {

    // Each variant is a nested class
    // Flat enums carries a string error message, so no special implementation is necessary.
    public static final class GeneralKvDatabaseException extends KvDatabaseException {
        public GeneralKvDatabaseException(String message) {
            super(message);
        }
    }

    public static final class KvException extends KvDatabaseException {
        public KvException(String message) {
            super(message);
        }
    }

    public static final class DBsyncException extends KvDatabaseException {
        public DBsyncException(String message) {
            super(message);
        }
    }

    public static final class Utf8Exception extends KvDatabaseException {
        public Utf8Exception(String message) {
            super(message);
        }
    }

    public static final class AddressesEmpty extends KvDatabaseException {
        public AddressesEmpty(String message) {
            super(message);
        }
    }

    public static final class CouldNotRetrieveUTxOsForAddress extends KvDatabaseException {
        public CouldNotRetrieveUTxOsForAddress(String message) {
            super(message);
        }
    }
    

    public KvDatabaseException(String message) {
        super(message);
    }
    

    /**
     * Decoding of native error buffers into these types is delegated to
     * KvDatabaseExceptionConverter; the handler holds no state.
     */
    public static final KvDatabaseExceptionErrorHandler errorHandler = new KvDatabaseExceptionErrorHandler();

    public static final class KvDatabaseExceptionErrorHandler implements ErrorHandler {
        @Override
        public Object lift(RustBuffer error_buf) {
            return KvDatabaseExceptionConverter.INSTANCE.lift(error_buf);
        }
    }
}
