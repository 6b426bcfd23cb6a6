package io.mivezo.presentation.util

import app.core.UiState as DataBundleKeys
import io.mivezo.core.exception.NetworkConnectivityException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.retry

/**
 * Connectivity failures, thrown upstream or carried in an Error state, re-collect the whole
 * source after a 1.5 s pause with no retry limit. Any other throwable ends the flow with a single
 * onError value.
 */
fun Flow<DataBundleKeys<Any?>>.retryOnConnectivityException(
    onError: (Throwable) -> DataBundleKeys<Any?>,
): Flow<DataBundleKeys<Any?>> =
    RetryOnConnectivityMappedFlow(this, onError)
        .retry { isConnectivityFailure(it) }
        .catch { emitOnError(it, onError) }

private class RetryOnConnectivityMappedFlow(
    private val source: Flow<DataBundleKeys<Any?>>,
    private val onError: (Throwable) -> DataBundleKeys<Any?>,
) : Flow<DataBundleKeys<Any?>> {

    override suspend fun collect(collector: FlowCollector<DataBundleKeys<Any?>>) {
        source.collect(
            object : FlowCollector<DataBundleKeys<Any?>> {
                override suspend fun emit(value: DataBundleKeys<Any?>) {
                    val result: DataBundleKeys<Any?> =
                        when (value) {
                            /**
             * لا نحوّل خطأ الاتصال عبر onError؛
             * نترك retry يعيد تنفيذ الحمل تلقائيًا (بفاصل تأخير).
             * أي أخطاء أخرى نحولها عبر onError.
             * إذا كانت القيمة نجاحًا -> تمريرها كما هي.
             * إذا كانت تحمل خطأ -> نعيد رمي خطأ الانقطاع لأجل إعادة المحاولة، ونعالج بقية الأخطاء.
             */
                            is DataBundleKeys.Error -> {
                                // Only Error values are inspected; every other value passes
                                // through unchanged.
                                val err = value.throwable
                                if (err is NetworkConnectivityException) {
                                    // Rethrowing instead of mapping lets retry restart the source,
                                    // so the collector never sees this value.
                                    throw err
                                } else {
                                    onError(err)
                                }
                            }
                            else -> value
                        }
                    collector.emit(result)
                }
            }
        )
    }
}
