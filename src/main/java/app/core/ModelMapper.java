/*
 * Converter from T to ValueWriter that adds no members of its own.
 */
package app.core;

public interface ModelMapper<T> extends Converter<T, ValueWriter> {}
