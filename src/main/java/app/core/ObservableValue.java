package app.core;

/**
 * Declares no members of its own beyond those of ReadyValueSource.
 */
public interface ObservableValue<T> extends ReadyValueSource<T> {
}
