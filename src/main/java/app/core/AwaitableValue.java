/*
 * Kotlin coroutine Job that also holds a value; await takes a Continuation, the Java-side form of
 * a suspending call.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

public interface AwaitableValue<T> extends Job {

    T getValue();

    Object await(Continuation<? super T> continuation);
}
