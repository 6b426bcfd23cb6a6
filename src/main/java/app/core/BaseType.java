/*
 * Abstract base that keeps one element descriptor; subclasses add only their type name through
 * getTypeName.
 */
package app.core;

/**
 * Base of the descriptors built over one element descriptor; each names its own type.
 */
public abstract class BaseType {
    public final TypeDescriptor elementDescriptor;

    public BaseType(TypeDescriptor elementDescriptor) {
        this.elementDescriptor = elementDescriptor;
    }

    public abstract String getTypeName();
}
