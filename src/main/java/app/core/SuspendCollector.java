/*
 * Interface whose collect takes a FlowCollector plus a Continuation, the JVM form of a suspending
 * call.
 */
package app.core;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface SuspendCollector {
    Object collect(FlowCollector input, Continuation<? super Unit> continuation);
}
