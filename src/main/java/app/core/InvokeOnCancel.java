/*
 * Adapts a Kotlin function taking a Throwable into a CancellationHandler; both onCancel and the
 * generic invoke pass the cause to it.
 */
package app.core;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Passes the cause it is given on to the wrapped handler.
 */
public final class InvokeOnCancel extends CancellationHandler {
	public final Function1<Throwable, Unit> handler;

	public InvokeOnCancel(final Function1<? super Throwable, Unit> handler) {
		this.handler = (Function1<Throwable, Unit>)handler;
	}

	@Override
	public final void onCancel(final Throwable cause) {
		this.handler.invoke(cause);
	}

	@Override
	public final Object invoke(final Object o) {
        // A non-Throwable argument fails here with ClassCastException, and Unit is returned
        // afterwards.
        this.onCancel((Throwable)o);
		return Unit.INSTANCE;
	}
}
