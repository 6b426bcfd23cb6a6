/*
 * Makes the Ktor HTTP client use the OkHttp engine setup defined in EngineConfigOkHttp.
 */
package io.mivezo.data.remote

import io.ktor.client.HttpClientConfig
import kotlin.jvm.internal.Lambda

internal object EngineConfigHttpClient : Lambda<Unit>(1), Function1<HttpClientConfig<*>, Unit> {
    override operator fun invoke(p1: HttpClientConfig<*>): Unit = p1.engine(EngineConfigOkHttp)
}
