/*
 * Provides a Koin definition that creates a SharedPreferencesSettings.Factory from the scope's
 * Android Context.
 */
package io.mivezo.data.settings

import android.content.Context
import com.russhwolf.settings.SharedPreferencesSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsFactoryStorageDefinition : Function2<Scope, ParametersHolder, SharedPreferencesSettings.Factory> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPreferencesSettings.Factory {
        // Koin's get throws if the scope has no Context registered.
        val context = scope.get<Context>()
        // The resolution parameters are not used.
        return SharedPreferencesSettings.Factory(context)
    }
}
