package io.mivezo.app.settings

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import app.core.AndroidStringResolver
import app.core.StringResolver
import io.mivezo.app.R
import io.mivezo.app.core.language.AppLanguageController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Changing the language to Swahili (code "ro") and back: the app's locales, the saved code and the texts follow. */
@RunWith(RobolectricTestRunner::class)
// The controller object keeps the resolver it injects first; instrumenting its package gives this
// class its own sandbox, so no earlier test's application is held there.
@Config(application = Application::class, instrumentedPackages = ["io.mivezo.app.core.language"])
class AppLanguageControllerTest {
    @After
    fun stop() = stopKoin()

    /** A text in the saved language (Robolectric's LocaleManager keeps no application locales). */
    private fun Context.textInAppLanguage(): String {
        val saved = getSharedPreferences("application_preferences", Context.MODE_PRIVATE).getString("APP_LANGUAGE", null)
        val config = Configuration(resources.configuration)
        config.setLocales(LocaleList.forLanguageTags(saved))
        return createConfigurationContext(config).getString(R.string.your_details_add_email_toolbar)
    }

    @Test
    fun languageChangesToSwahiliAndBack() {
        val app = RuntimeEnvironment.getApplication()
        startKoin { modules(module { single<StringResolver> { AndroidStringResolver(app) } }) }
        val saved = app.getSharedPreferences("application_preferences", Context.MODE_PRIVATE)

        AppLanguageController.changeApplicationLanguage(app, "ro")
        assertEquals("ro", saved.getString("APP_LANGUAGE", null))
        assertEquals("Ongeza barua pepe", app.textInAppLanguage())

        AppLanguageController.changeApplicationLanguage(app, "en")
        assertEquals("en", saved.getString("APP_LANGUAGE", null))
        assertEquals("Add email", app.textInAppLanguage())
    }
}
