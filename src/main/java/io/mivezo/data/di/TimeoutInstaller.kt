package io.mivezo.data.di

import io.ktor.client.plugins.HttpTimeout

/**
 * Configure HTTP timeouts for every HTTP request
 */
class TimeoutInstaller(
    private val requestTimeoutMillis: Long,
    private val connectionTimeoutMillis: Long,
    private val socketTimeoutMillis: Long,
) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    /**
     * All three values are in milliseconds.
     */
    override fun invoke(p1: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        p1.requestTimeoutMillis = requestTimeoutMillis
        // The constructor's connectionTimeoutMillis feeds Ktor's connectTimeoutMillis.
        p1.connectTimeoutMillis = connectionTimeoutMillis
        p1.socketTimeoutMillis = socketTimeoutMillis
    }
}
