/*
 * Logs an outgoing request's URL and marks it busy in the idling resource, the counterpart of
 * logAfterResponse marking it idle.
 */
package io.mivezo.data.remote.espresso

import io.ktor.util.pipeline.PipelineContext
import io.ktor.client.request.HttpRequestBuilder

internal fun logBeforeRequest(plugin: EspressoPlugin, context: PipelineContext<Any, HttpRequestBuilder>) {
	val requestBuilder = context.context
	val url = requestBuilder.url.buildString()

	plugin.logger.i("Before request $url")

	plugin.idlingResource.registerBusy(uri = url)
}
