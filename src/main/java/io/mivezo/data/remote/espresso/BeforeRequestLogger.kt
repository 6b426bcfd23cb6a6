package io.mivezo.data.remote.espresso

import core.RequestPipelineContext
import io.ktor.client.request.HttpRequestBuilder

internal fun logBeforeRequest(plugin: EspressoPlugin, context: RequestPipelineContext) {
	val requestBuilder = context.context as HttpRequestBuilder
	val url = requestBuilder.a.b().i

	plugin.logger.i("Before request $url")

	// Keyed by URL, so logAfterResponse can mark the same entry idle again.
	plugin.idlingResource.registerBusy(uri = url)
}
