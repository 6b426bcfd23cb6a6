/*
 * Base for Kotlin-callable callbacks that take a Throwable and return Unit; subclasses supply
 * invoke.
 */
package app.core;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public abstract class ThrowableCallback implements Function1<Throwable, Unit> {
    public abstract Unit invoke(Throwable th);
}
