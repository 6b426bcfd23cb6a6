package io.mivezo.data.remote.espresso

import app.core.ClientResponse

internal fun logAfterResponse(plugin: EspressoPlugin, response: ClientResponse) {
	val url = response.call().request().url.i

	plugin.logger.i("After response $url")

	// Pairs with the registerBusy call for this URL in logBeforeRequest.
	plugin.idlingResource.registerIdle(uri = url)
}
