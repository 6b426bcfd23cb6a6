/*
 * Suspend access to the breath-node configuration: refresh reloads it, getBreathNodeConfiguration
 * returns it.
 */
package app.core

/**
 * The breath-node configuration (mediator URL, server DID, DID resolver), kept until refreshed.
 */
interface BreathNodeProvider {
    suspend fun refresh()

    suspend fun getBreathNodeConfiguration(forceUpdate: Boolean): BreathNodeConfiguration
}
