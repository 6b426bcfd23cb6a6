package io.mivezo.data.di

import kotlinx.serialization.json.JsonBuilder

/**
 * Serialization settings for the HTTP client's JSON instance.
 */
internal object JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(p1: JsonBuilder) {
        p1.prettyPrint = true
        p1.isLenient = true
        // Unknown fields are skipped; invalid nulls and unknown enum values fall back to defaults.
        p1.ignoreUnknownKeys = true
        p1.explicitNulls = false
        p1.coerceInputValues = true
    }
}
