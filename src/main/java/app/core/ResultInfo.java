/*
 * Abstract result shape: an integer code, a message and a validity flag.
 */
package app.core;

public abstract class ResultInfo {
    public abstract int getCode();

    public abstract String getMessage();

    public abstract boolean isValid();
}
