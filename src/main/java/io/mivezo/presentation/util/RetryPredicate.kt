package io.mivezo.presentation.util

import io.mivezo.core.exception.NetworkConnectivityException
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * Runs for every failure, so errors that are not retried also wait 1.5 s before reaching catch.
 */
internal suspend fun isConnectivityFailure(e: Throwable): Boolean {
    delay(1500.milliseconds) // تأخير زمني لتفادي إعادة المحاولة فورًا

    // نعيد المحاولة فقط عند فقدان الاتصال.
    return e is NetworkConnectivityException
}
