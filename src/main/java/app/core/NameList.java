/*
 * A runtime-retained annotation of names, usable only nested inside other annotations.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface NameList {
  String[] names();
}
