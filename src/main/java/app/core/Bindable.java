/*
 * Marker annotation without members, allowed on methods, fields and parameters.
 */
package app.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
public @interface Bindable {
}
