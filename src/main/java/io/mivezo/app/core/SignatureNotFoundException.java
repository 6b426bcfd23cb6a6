/*
 * Checked exception, so any method that throws it must declare it.
 */
package io.mivezo.app.core;

public final class SignatureNotFoundException extends Exception {
}
