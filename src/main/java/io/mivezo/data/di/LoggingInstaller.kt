package io.mivezo.data.di

import app.core.Loggers
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging

/**
 * Enable low-level networking logs
 */
internal object LoggingInstaller : (Logging.Config) -> Unit {
    override fun invoke(p1: Logging.Config) {
        p1.logger = Loggers.DEFAULT
        // ALL writes headers and bodies of every request and response to Loggers.DEFAULT.
        p1.level = LogLevel.ALL
    }
}
