package app.core;

/** A source of values of type V looked up by keys of type K. */
public interface KeyedSource<K, V> {
}
