package shared

import androidx.appcompat.app.AppCompatDelegate
import app.core.toSupportedLanguage
import io.mivezo.core.text.SupportedLanguage

/** The language the app is shown in: the first of the application locales. */
val appLanguage: SupportedLanguage
    get() = AppCompatDelegate.getApplicationLocales().toLanguageTags().toSupportedLanguage()
