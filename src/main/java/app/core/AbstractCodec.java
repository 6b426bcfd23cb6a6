/*
 * Abstract base for Codec implementations, adding no members of its own.
 */
package app.core;

public abstract class AbstractCodec implements Codec {
}
