/*
 * Unchecked exception with no members beyond those of RuntimeException.
 */
package io.mivezo.app.core;

public final class DebuggingException extends RuntimeException {
}
