/*
 * Holds a Ktor suspend handler that receives the thrown Throwable and the HttpRequest, and exposes
 * it as a HandlerWrapper.
 */
package app.core;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import io.ktor.client.plugins.HandlerWrapper;
import io.ktor.client.request.HttpRequest;

public final class ErrorHandlerWrapper implements HandlerWrapper {
    public final Function3<Throwable, HttpRequest, Continuation<? super Unit>, Object> handler;

    public ErrorHandlerWrapper(Function3<? super Throwable, ? super HttpRequest, ? super Continuation<? super Unit>, ? extends Object> handler) {
        // The unchecked cast only narrows the wildcard generics so the field can be called with
        // exact argument types. The object stays the same.
        this.handler = (Function3<Throwable, HttpRequest, Continuation<? super Unit>, Object>) (Function3) handler;
    }
}
