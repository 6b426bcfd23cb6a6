/*
 * A Cloneable message type whose copy method returns another Copyable.
 */
package app.core;

public interface Copyable extends Cloneable, MessageBase {
    Copyable copy();
}
