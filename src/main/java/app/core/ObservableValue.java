package app.core;

/**
 * Declares no members of its own beyond those of ValueSource.
 */
public interface ObservableValue<T> extends ValueSource<T> {
}
