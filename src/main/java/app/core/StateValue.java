package app.core;

/** A state that an AtomicRef is moved to by compareAndSetValue. */
public interface StateValue {
}
