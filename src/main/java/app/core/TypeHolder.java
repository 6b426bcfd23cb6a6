package app.core;

/**
 * Declares nothing. A subclass records T in its generic superclass signature.
 */
public abstract class TypeHolder<T> {
}
