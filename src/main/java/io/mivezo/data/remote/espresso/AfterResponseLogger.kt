/*
 * Logs a response's request URL and marks that URL idle in the plugin's idling resource.
 */
package io.mivezo.data.remote.espresso

import io.ktor.client.statement.HttpResponse

internal fun logAfterResponse(plugin: EspressoPlugin, response: HttpResponse) {
	val url = response.call.request.url.toString()

	plugin.logger.i("After response $url")

	plugin.idlingResource.registerIdle(uri = url)
}
