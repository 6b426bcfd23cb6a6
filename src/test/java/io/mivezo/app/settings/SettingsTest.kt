/*
 * Walks the profile screen reached from home: its entries must start the right activities, the
 * country must change from Kenya to Tanzania, and the app language must switch to Swahili and back
 * to English. Activities are started by hand with Robolectric from the intents the profile
 * records, because Robolectric does not launch them itself. The helper choose runs one language
 * screen and resolves a string under the locales AppCompat then holds, so the test checks the
 * visible effect of the choice and not only the stored tag. Koin is stopped after the test.
 */
package io.mivezo.app.settings

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.children
import app.core.DeviceRepository
import app.core.LanguageOptionView
import io.mivezo.app.R
import io.mivezo.app.home.FromStart
import io.mivezo.app.home.MainActivity
import io.mivezo.app.home.fragment.HomeFragment
import io.mivezo.app.settings.account.AccountSettingsActivity
import io.mivezo.app.settings.country.CountrySettingsActivity
import io.mivezo.app.settings.country.fragment.CountrySettingsFragment
import io.mivezo.app.settings.language.LanguageSettingsActivity
import io.mivezo.app.settings.language.fragment.LanguageSettingsFragment
import io.mivezo.app.settings.privacy.PrivacyActivity
import android.widget.ListView
import android.widget.AutoCompleteTextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import io.mivezo.app.home.FromStart.tap
import io.mivezo.app.home.FromStart.enter

/** The profile from the home's toolbar: its entries open their screens, the country changes, the language goes to Swahili (code "ro") and back. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SettingsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Robolectric keeps a queue of started intents, and nextStartedActivity removes the head, so
     * each call returns the next activity the tapped entry started, or null if none did.
     */
    private fun opened(from: Activity): Intent = shadowOf(from).nextStartedActivity

    /** Runs the screen [intent] opens; [T] is its activity. */
    private fun <T : Activity> run(type: Class<T>, intent: Intent): T = Robolectric.buildActivity(type, intent).setup().get()

    /** Picks [language] on the language screen and taps Done; returns the home tab's title in the language the app now has. */
    private fun choose(intent: Intent, language: String): String {
        // The same language intent is run once per choice, and each call builds a new activity
        // from it.
        val activity = run(LanguageSettingsActivity::class.java, intent) as LanguageSettingsActivity
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container) as LanguageSettingsFragment
        // single throws unless exactly one option carries that title, so a renamed or duplicated
        // language fails here instead of tapping the wrong row.
        screen.binding.languageLinearLayout.children.map { it as LanguageOptionView }.single { it.getTitle() == language }.tap()
        screen.binding.doneButton.tap()
        // Done finishes the language screen, so isFinishing shows the choice was applied before
        // the locales are read.
        assertTrue(FromStart.idleUntil { activity.isFinishing })
        val app = RuntimeEnvironment.getApplication()
        // The configuration is copied and given the app-wide locales AppCompat now holds, so the
        // lookup below resolves in the chosen language and not in the test's default locale.
        val config = Configuration(app.resources.configuration).apply { setLocales(AppCompatDelegate.getApplicationLocales().unwrap() as android.os.LocaleList) }
        return app.createConfigurationContext(config).getString(R.string.nav_bar_home)
    }

    @Test
    fun theProfileOpensItsScreensTheCountryAndTheLanguageChange() {
        FromStart.startDevice()
        // Signing up with KE makes Kenya the starting country that the country screen must
        // preselect.
        FromStart.signUp("KE")
        val app = RuntimeEnvironment.getApplication()
        val main = run(MainActivity::class.java, Intent(app, MainActivity::class.java))
        // This opens the settings inside home, and the home tab stays selected beneath it.
        FromStart.profile(main)
        // The home tab, still selected under the settings, brings the home back.
        main.findViewById<View>(R.id.menu_home).tap()
        // The container must be back to HomeFragment before the profile is opened again.
        assertTrue(FromStart.idleUntil { main.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment })
        // The profile is fetched afresh because returning home replaced the earlier settings
        // fragment, so its old binding no longer belongs to the screen.
        val binding = FromStart.profile(main).binding
        binding.privacyPolicyButton.tap()
        // Checked by class name of the component of the next started intent, which opened
        // consumes.
        assertEquals(PrivacyActivity::class.java.name, opened(main).component?.className)
        binding.yourDetailsButton.tap()
        assertEquals(AccountSettingsActivity::class.java.name, opened(main).component?.className)

        // The country: Tanzania picked from the dropdown and saved.
        binding.countryButton.tap()
        val country = run(CountrySettingsActivity::class.java, opened(main))
        val countryScreen = country.supportFragmentManager.findFragmentById(R.id.container) as CountrySettingsFragment
        // Waits for the dropdown to show the country saved at sign-up before changing it.
        assertTrue(FromStart.idleUntil { countryScreen.binding.countryDropDown.text.toString() == "Kenya" })
        countryScreen.binding.countryDropDown.tap()
        // The country dropdown opens as a popup window; the non-null assertion fails if tapping
        // showed none.
        val popup = shadowOf(app).latestPopupWindow!!.contentView
        popup.findViewById<AutoCompleteTextView>(R.id.searchInputEditText).enter("Tanz")
        val list = popup.findViewById<ListView>(R.id.countryListView)
        // Both counts are required: the adapter must be filtered to one country and that row must
        // be laid out as a child before it can be tapped.
        assertTrue(FromStart.idleUntil { list.adapter.count == 1 && list.childCount == 1 })
        list.getChildAt(0).tap()
        countryScreen.binding.doneButton.tap()
        // The wait runs out in full to give the save time to finish before the repository is read.
        FromStart.idleUntil { false }
        // The saved choice is read from the DeviceRepository in the running Koin graph.
        assertEquals("TZ", GlobalContext.get().get<DeviceRepository>().getCountryCode())

        binding.languageButton.tap()
        // The intent is kept and reused for both language runs below.
        val language = opened(main)
        assertEquals("Nyumbani", choose(language, "Swahili"))
        // The stored app locale tag is checked separately from the translated title.
        assertEquals("ro", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals("Home", choose(language, "English"))
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }
}
