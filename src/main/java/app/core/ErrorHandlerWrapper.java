package app.core;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class ErrorHandlerWrapper implements ErrorHandler {
    public final Function3<Throwable, ErrorContext, Continuation<? super Unit>, Object> handler;

    public ErrorHandlerWrapper(Function3<? super Throwable, ? super ErrorContext, ? super Continuation<? super Unit>, ? extends Object> handler) {
        // The cast only drops the wildcards, so arguments passed later still fit the handler's
        // declared parameter types.
        this.handler = (Function3<Throwable, ErrorContext, Continuation<? super Unit>, Object>) (Function3) handler;
    }
}
