/*
 * Subinterface of KeyedSource that adds no methods and passes both type parameters through.
 */
package app.core;

public interface KeyValueMap<K, V> extends KeyedSource<K, V> {}
