/*
 * An IllegalStateException subtype, so handlers for IllegalStateException also catch it.
 */
package io.mivezo.app.core;

public final class EmulatorException extends IllegalStateException {
}
