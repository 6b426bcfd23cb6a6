/*
 * Exposes a CoroutineContext through one getter that implementers supply.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineScopeHolder {
    CoroutineContext getCoroutineContext();
}
