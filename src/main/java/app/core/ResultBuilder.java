/*
 * Builds a result object from a KClass parent and a list of children.
 */
package app.core;

import java.util.ArrayList;

import kotlin.reflect.KClass;

public interface ResultBuilder<T> {
    Object build(KClass parent, ArrayList children);
}
