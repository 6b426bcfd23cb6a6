package io.mivezo.data.settings

import android.content.Context
import app.core.AndroidSettings
import app.core.ParametersHolder
import org.koin.core.scope.Scope

private object SettingsFactoryStorageDefinition : Function2<Scope, ParametersHolder, AndroidSettings.Factory> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AndroidSettings.Factory {
        // A Context must be registered in this scope, and each call builds a new Factory.
        val context = scope.get<Context>()
        return AndroidSettings.Factory(context)
    }
}
