/*
 * Casts the engine config to OkHttpConfig and applies EngineConfigSsl to the OkHttp builder; any
 * other engine config type goes to fail() instead.
 */
package io.mivezo.data.remote

import app.core.ViewBindings.fail
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import kotlin.jvm.internal.Lambda

internal object EngineConfigOkHttp : Lambda<Unit>(1), Function1<HttpClientEngineConfig, Unit> {
    override operator fun invoke(p1: HttpClientEngineConfig): Unit = (p1 as? OkHttpConfig ?: fail()).config(EngineConfigSsl)
}
