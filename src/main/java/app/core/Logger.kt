/*
 * Short names over Logger3: w and warnNonFatal forward to warn, and log writes at Info severity
 * under this logger's tag with no throwable.
 */
package app.core

import co.touchlab.kermit.LoggerConfig
import co.touchlab.kermit.Severity

/**
 * The app's logger: Logger3 under the name its callers use. The companion, DEFAULT, is the default
 * logger, so Kotlin callers write Logger.warn(...) and Java callers Logger.DEFAULT.warn(...).
 */
open class Logger(config: LoggerConfig, tag: String) : Logger3(config, tag) {

    fun w(message: String, throwable: Throwable? = null) = warn(message, throwable)

    fun warnNonFatal(message: String, throwable: Throwable) = warn(message, throwable)

    fun log(message: String) = log(Severity.Info, tag, message, null)

    companion object DEFAULT : Logger(co.touchlab.kermit.Logger.config, "Kermit") {
        // Read from Kermit's global Logger config on every access, not stored.
        val defaultConfig: LoggerConfig get() = co.touchlab.kermit.Logger.config
    }
}
