/*
 * Chooses between Production and Beta from a system property and maps the choice to a Cardano
 * network. Both properties recompute their value on every read.
 */
package app.core

import io.mivezo.domain.wallet.address.service.Network

/** The servers a build talks to: the production ones, or the beta ones on the Cardano test network. */
enum class Environment { Production, Beta }

/** The environment of this run: Production unless the setting mivezo.environment says Beta. */
val configuredNetwork: Environment
    get() = if (System.getProperty("mivezo.environment") == Environment.Beta.name) Environment.Beta else Environment.Production

/** The Cardano network of [configuredNetwork]. */
val currentNetwork: Network
    get() = when (configuredNetwork) {
        // Production uses mainnet and Beta uses the test network.
        Environment.Production -> Network.MainNet
        Environment.Beta -> Network.TestNet
    }
