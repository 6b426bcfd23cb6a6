/*
 * Java-callable null checks over Kotlin's Intrinsics, plus a bridge to Kotlin's addSuppressed.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/** The null checks and suppressed-exception helper that Kotlin emits, as the copies call them. */
public final class Checks {
    private Checks() {
    }

    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    /**
     * Unlike the other checks, this one returns the value so it can wrap an expression, and its
     * NullPointerException carries no message.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void addSuppressed(Throwable target, Throwable exception) {
        kotlin.ExceptionsKt.addSuppressed(target, exception);
    }
}
