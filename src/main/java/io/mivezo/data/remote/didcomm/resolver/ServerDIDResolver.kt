/*
 * Reads the server DID afresh from the node configuration on every call.
 */
package io.mivezo.data.remote.didcomm.resolver

import app.core.BreathNodeProvider

class ServerDIDResolver(val didClient: BreathNodeProvider) {
	suspend fun resolveServerDID() =
			didClient.getBreathNodeConfiguration(false).did
}
