/*
 * Describes a serializable type: its serial name, kind, element count, and nullable and inline
 * flags. For each element index it gives the name, descriptor, annotations and optional flag, and
 * it can look up an index by name.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.util.List;

public interface TypeDescriptor {
    String getSerialName();

    NamedSingleton getKind();

    int getElementsCount();

    boolean isNullable();

    boolean isInline();

    String getElementName(int i);

    TypeDescriptor getElementDescriptor(int i);

    int getElementIndex(String str);

    List<Annotation> getAnnotations();

    List<Annotation> getElementAnnotations(int i);

    boolean isElementOptional(int i);
}
