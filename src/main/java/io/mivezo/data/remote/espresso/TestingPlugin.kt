/*
 * Hooks EspressoPlugin's logging into a Ktor client's request pipeline and response observer. It
 * also keeps per-URL counts of requests in flight.
 */
package io.mivezo.data.remote.espresso

import io.ktor.client.HttpClient
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.client.request.HttpRequestPipeline

/**
 * The two handlers EspressoPlugin registers: one before each request, one after each response.
 */
internal fun installTestingPlugin(plugin: EspressoPlugin, scope: HttpClient) {
    // Runs at the State phase, before the request is sent.
    scope.requestPipeline.intercept(HttpRequestPipeline.State) { logBeforeRequest(plugin, this) }
    ResponseObserver.install(ResponseObserver.prepare { onResponse { logAfterResponse(plugin, it) } }, scope)
}

/**
 * Counts the requests in flight per URL; idle when none is.
 */
class UrlIdlingResource {
    /**
     * Maps each URL to its count of unfinished requests; a URL is removed once its count reaches
     * zero.
     */
    private val busy = HashMap<String, Int>()

    @Synchronized
    fun registerBusy(uri: String) {
        busy[uri] = (busy[uri] ?: 0) + 1
    }

    @Synchronized
    fun registerIdle(uri: String) {
        // An unknown URL returns at once, so counts never go below zero. Calling busy twice and
        // then idle once leaves 1.
        val count = (busy[uri] ?: return) - 1
        if (count > 0) busy[uri] = count else busy.remove(uri)
    }
}
