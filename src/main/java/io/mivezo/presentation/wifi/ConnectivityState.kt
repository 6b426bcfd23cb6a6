/*
 * Four singleton objects form a closed set of connectivity states, so a `when` over them needs no
 * else branch.
 */
package io.mivezo.presentation.wifi

/**
 * Both states are singletons and neither overrides equals, so compare them by type or identity.
 */
sealed class ConnectivityState {

    object Connected : ConnectivityState()

    object Disconnected : ConnectivityState()

    /** A network became available (again). */
    object NetworkAvailable : ConnectivityState()

    /** A network was lost. */
    object NetworkLost : ConnectivityState()
}
