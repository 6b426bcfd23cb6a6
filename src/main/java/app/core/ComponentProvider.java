/*
 * Looks up a ComponentInfo by class and reports whether one exists.
 */
package app.core;

public interface ComponentProvider {
    ComponentInfo getComponent(Class cls);

    boolean hasComponent(Class cls);
}
