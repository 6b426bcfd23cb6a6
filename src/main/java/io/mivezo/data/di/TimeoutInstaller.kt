/*
 * Applies three fixed timeout values, in milliseconds, as client-wide HttpTimeout defaults; the
 * constructor's connection timeout is assigned to Ktor's connectTimeoutMillis setting.
 */
package io.mivezo.data.di
import io.ktor.client.plugins.HttpTimeout

import io.ktor.client.plugins.HttpTimeoutConfig

/**
 * Configure HTTP timeouts for every HTTP request
 */
class TimeoutInstaller(
    private val requestTimeoutMillis: Long,
    private val connectionTimeoutMillis: Long,
    private val socketTimeoutMillis: Long,
) : (HttpTimeoutConfig) -> Unit {
    override fun invoke(p1: HttpTimeoutConfig) {
        p1.requestTimeoutMillis = requestTimeoutMillis
        p1.connectTimeoutMillis = connectionTimeoutMillis
        p1.socketTimeoutMillis = socketTimeoutMillis
    }
}
