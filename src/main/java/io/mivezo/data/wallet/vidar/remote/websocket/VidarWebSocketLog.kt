/*
 * Gives VidarWebSocket's names for logging debug messages and warnings, with an optional cause, on
 * the app's Logger.
 */
package io.mivezo.data.wallet.vidar.remote.websocket

import app.core.Logger

internal fun Logger.logDebug(message: String) = debug(message)

internal fun Logger.logWarn(message: String, cause: Throwable? = null) = warn(message, cause)
