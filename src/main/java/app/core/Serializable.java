/*
 * Marks a class or type use for kotlinx serialization, and its with element names a KSerializer
 * class whose default is KSerializer.class itself. Runtime retention keeps it readable by
 * reflection.
 */
package app.core;

import kotlinx.serialization.KSerializer;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Serializable {
    Class<? extends KSerializer> with() default KSerializer.class;
}
