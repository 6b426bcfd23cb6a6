package app.core;

/** A Provider that a module's provides method backs. */
public interface InstanceProvider<T> extends Provider<T> {
}
