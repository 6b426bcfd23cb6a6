/*
 * Declares a conversion from a ComponentContainer to an arbitrary result object.
 */
package app.core;

import com.google.firebase.components.ComponentContainer;

public interface Converter<T> {
    Object convert(ComponentContainer json);
}
