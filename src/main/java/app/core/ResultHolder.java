package app.core;

/**
 * Holds the serializer for values of type T; it is fixed at construction.
 */
public final class ResultHolder<T> {
    public final ValueSerializer<T> source;

    public ResultHolder(ValueSerializer<T> source) {
        this.source = source;
    }
}
