/*
 * Error types raised by conversions, with one nested subclass per kind, each carrying only a
 * message. The shared errorHandler turns a native error buffer back into one of these types by
 * delegating to ConversionExceptionConverter.
 */
package wmw;

import app.core.ErrorHandler;

/**
 * Being abstract, this class can only be thrown through one of its nested kinds.
 */
public abstract class ConversionException extends Exception {

    // Each variant is a nested class
    // Flat enums carries a string error message, so no special implementation is necessary.
    public static final class HexDecodingException extends ConversionException {
        public HexDecodingException(String message) {
            super(message);
        }
    }

    public static final class Utf8DecodingException extends ConversionException {
        public Utf8DecodingException(String message) {
            super(message);
        }
    }

    public static final class JsonConversionException extends ConversionException {
        public JsonConversionException(String message) {
            super(message);
        }
    }

    

    public static final class GeneralConversionException extends ConversionException {
        public GeneralConversionException(String message) {
            super(message);
        }
    }

    

    public ConversionException(String message) {
        super(message);
    }
    

    /**
     * A single handler instance with no fields, shared by all callers; lift does no decoding
     * itself.
     */
    public static final ConversionExceptionErrorHandler errorHandler = new ConversionExceptionErrorHandler();

    public static final class ConversionExceptionErrorHandler implements ErrorHandler {
        @Override
        public Object lift(RustBuffer error_buf) {
            return ConversionExceptionConverter.INSTANCE.lift(error_buf);
        }
    }
}
