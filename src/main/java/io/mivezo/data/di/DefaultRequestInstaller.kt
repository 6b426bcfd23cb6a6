/*
 * Marks requests built by the client as JSON by default, setting application/json in both the
 * Content-Type and Accept headers; HttpClientConfigurer applies it through defaultRequest.
 */
package io.mivezo.data.di

import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.accept
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * Set default request headers for every request
 */
internal object DefaultRequestInstaller : (DefaultRequest.DefaultRequestBuilder) -> Unit {

    override fun invoke(p1: DefaultRequest.DefaultRequestBuilder) {
        val contentType = ContentType.Application.Json
        p1.contentType(contentType)
        p1.accept(contentType)
    }
}
