package app.core;

/** What a ComponentProvider returns for a class. */
public interface ComponentInfo {
}
