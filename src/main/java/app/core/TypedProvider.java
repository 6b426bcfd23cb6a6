package app.core;

/**
 * Adds one accessor, getType, to DeclarationContainer.
 */
public interface TypedProvider extends DeclarationContainer {
    Class<?> getType();
}
