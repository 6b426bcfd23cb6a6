package app.core;

/** A message source that a StateHolder keeps. */
public interface Message2 {
}
