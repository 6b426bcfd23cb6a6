package wmw;

/**
 * Extends wmw.Exception through the package's own Exception name; each nested class is one variant
 * with a message.
 */
public abstract class WalletApiException extends Exception {

    // Each variant is a nested class
    // Flat enums carries a string error message, so no special implementation is necessary.
    public static final class UnexpectedUniFfiCallbackException extends WalletApiException {
        public UnexpectedUniFfiCallbackException(String message) {
            super(message);
        }
    }

    public static final class GeneralWalletApiException extends WalletApiException {
        public GeneralWalletApiException(String message) {
            super(message);
        }
    }
    

    public WalletApiException(String message) {
        super(message);
    }
}
