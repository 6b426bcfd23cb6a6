/*
 * Turns on Ktor's full logging, headers and bodies included, through the library's default logger;
 * HttpClientConfigurer installs it only when network logs are enabled.
 */
package io.mivezo.data.di

import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LoggingConfig

/**
 * Enable low-level networking logs
 */
internal object LoggingInstaller : (LoggingConfig) -> Unit {
    override fun invoke(p1: LoggingConfig) {
        p1.logger = Logger.DEFAULT
        p1.level = LogLevel.ALL
    }
}
