/*
 * Contract for writing a value of type T through a SerialEncoder, together with its
 * TypeDescriptor.
 */
package app.core;

public interface Serializer<T> {
    void serialize(SerialEncoder encoder, T value);

    TypeDescriptor getDescriptor();
}
