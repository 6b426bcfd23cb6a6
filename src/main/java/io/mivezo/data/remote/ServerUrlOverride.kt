/*
 * An OkHttp interceptor that rewrites each request's URL origin from a single system property.
 */
package io.mivezo.data.remote

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The setting that points the app at a stand-in server: when the JVM system property
 * `mivezo.server.url` holds a base URL (e.g. http://127.0.0.1:8080/), every request and websocket
 * of the OkHttp engine goes to its scheme, host and port, keeping its own path and query.
 * Without the property nothing changes.
 */
object ServerUrlOverride : Interceptor {
    /**
     * Read once, when the object is first used. Setting the property later has no effect, and an
     * unparsable value counts as absent.
     */
    val baseUrl: HttpUrl? = System.getProperty("mivezo.server.url")?.toHttpUrlOrNull()

    override fun intercept(chain: Interceptor.Chain): Response {
        val base = baseUrl ?: return chain.proceed(chain.request())
        val request = chain.request()
        // Only the scheme, host and port are taken; a path in the base URL is not prefixed to the
        // request's path.
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
