/*
 * Kotlin declaration container that also exposes a Java Class through getType.
 */
package app.core;

import kotlin.reflect.KDeclarationContainer;

public interface TypedProvider extends KDeclarationContainer {
    Class<?> getType();
}
