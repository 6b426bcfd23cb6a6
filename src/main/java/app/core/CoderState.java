/*
 * A bare mutable holder for the coder's state number, with no synchronization.
 */
package app.core;

/**
 * The LZMA coder's state number (org.tukaani.xz.lzma.State is package-private in the xz library).
 */
public final class CoderState {
    public int value;
}
