/*
 * Base error type for the package, with nested subclasses for general, key-value database, hex
 * decoding and Murin failures. Because it sits in package wmw, the bare name Exception in this
 * package's other files resolves to this class rather than java.lang.Exception.
 */
package wmw;

import app.core.ErrorHandler;

public abstract class Exception extends java.lang.Exception {

    // Each variant is a nested class
    // Flat enums carries a string error message, so no special implementation is necessary.        
    public static final class GeneralException extends Exception {
        public GeneralException(String message) {
            super(message);
        }
    }

    public static final class KvDatabaseException extends Exception {
        public KvDatabaseException(String message) {
            super(message);
        }
    }

    public static final class HexDecodingException extends Exception {
        public HexDecodingException(String message) {
            super(message);
        }
    }

    public static final class MurinException extends Exception {
        public MurinException(String message) {
            super(message);
        }
    }
    

    public Exception(String message) {
        super(message);
    }
    

    /**
     * Native error buffers are lifted into these types through ExceptionConverter.
     */
    public static final ExceptionErrorHandler errorHandler = new ExceptionErrorHandler();

    public static final class ExceptionErrorHandler implements ErrorHandler {
        @Override
        public Object lift(RustBuffer error_buf) {
            return ExceptionConverter.INSTANCE.lift(error_buf);
        }
    }
}
