/*
 * TypeHolder subtype carrying the Throwable of a failed result.
 */
package app.core;

public final class ErrorResult<T> extends TypeHolder<T> {
    public final Throwable exception;

    public ErrorResult(Throwable exception) {
        this.exception = exception;
    }
}
