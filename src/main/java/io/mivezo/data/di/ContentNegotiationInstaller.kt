/*
 * Adapts one kotlinx Json instance into a ContentNegotiation configuration block, so request and
 * response bodies are encoded and decoded with that instance's settings.
 */
package io.mivezo.data.di
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Wire content negotiation JSON serializer
 */
internal class ContentNegotiationInstaller(
    private val json: Json,
) : (ContentNegotiationConfig) -> Unit {
    override fun invoke(p1: ContentNegotiationConfig) {
        p1.json(json)
    }
}
