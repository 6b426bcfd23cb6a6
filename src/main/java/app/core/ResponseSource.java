package app.core;

/** The network response a ResponseMapper maps. */
public interface ResponseSource {
}
