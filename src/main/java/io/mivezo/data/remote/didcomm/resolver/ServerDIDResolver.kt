package io.mivezo.data.remote.didcomm.resolver

import core.DidClient

class ServerDIDResolver(val didClient: DidClient) {
	/**
	 * Each call asks the client for configuration again; this class keeps no copy.
	 */
	suspend fun resolveServerDID() =
			didClient.fetchConfiguration(false).did
}
