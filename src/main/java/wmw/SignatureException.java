/*
 * Signature errors with four message-less kinds; the constructor passes null to this package's
 * Exception, so getMessage returns null.
 */
package wmw;

public abstract class SignatureException extends Exception{

    public static final class KvDatabaseException extends SignatureException {}

    public static final class HexDecodingException extends SignatureException {}

    public static final class MurinException extends SignatureException {}

    public static final class GeneralSignatureException extends SignatureException {}

    protected SignatureException(){
        super(null);
    }
}
