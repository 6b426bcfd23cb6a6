/*
 * A distinct unchecked exception type that adds no fields or methods.
 */
package io.mivezo.app.scan;

public final class MockLocationException extends IllegalStateException {
}
