/*
 * Fetches the breath-node configuration in one suspending call.
 */
package app.core

/**
 * Fetches the breath-node configuration in a suspending call.
 */
interface Fetcher {
    suspend fun fetch(): BreathNodeConfiguration
}
