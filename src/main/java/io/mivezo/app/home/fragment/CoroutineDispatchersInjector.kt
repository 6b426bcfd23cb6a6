package io.mivezo.app.home.fragment

import android.content.ComponentCallbacks
import app.core.StringResolver
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CoroutineDispatchersInjector(
    private val callbacks: ComponentCallbacks,
) : Function0<Any?> {
    private val qualifier: Qualifier? = null
    private val parameters: Function0<ParametersHolder>? = null

    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        // Looks up the component's Koin scope on every call; throws if no unqualified
        // StringResolver definition exists.
        return callbacks.getKoinScope().get<StringResolver>(qualifier, parameters)
    }
}
