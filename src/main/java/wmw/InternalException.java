/*
 * Message-only error that extends this package's Exception, not java.lang.Exception.
 */
package wmw;

public final class InternalException extends Exception {
    public InternalException(String message){
        super(message);
    }
}
