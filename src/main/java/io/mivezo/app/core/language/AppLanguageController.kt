/*
 * Switches the app language in one place. It sets the AppCompat application locales, tells the
 * Freshchat SDK the locale changed, saves the code through the injected StringResolver, and then
 * runs a callback.
 */
package io.mivezo.app.core.language

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.core.StringResolver
import com.freshchat.consumer.sdk.Freshchat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object AppLanguageController : KoinComponent {
    private val languageStore: StringResolver by inject()

    fun applyLanguage(context: Context, languageCode: String, action: () -> Unit) {
        val localeList = LocaleListCompat.forLanguageTags(languageCode)
        AppCompatDelegate.setApplicationLocales(localeList)
        
        Freshchat.notifyAppLocaleChange(context)
        
        languageStore.saveLanguage(languageCode)
        
        // The callback runs last, after the locale is applied and saved. changeApplicationLanguage
        // passes an empty lambda when no follow-up is needed.
        action()
    }

    fun changeApplicationLanguage(context: Context, languageCode: String) {
        applyLanguage(context, languageCode) { }
    }
}
