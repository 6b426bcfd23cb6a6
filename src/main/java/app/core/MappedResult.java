package app.core;

/** What a ResponseMapper makes of a network response. */
public interface MappedResult {
}
