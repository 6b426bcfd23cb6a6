/*
 * Supplies CountrySettingsFragment's class to the FragmentContainerActivity base and adds nothing
 * else: no extras, flags or start helper.
 */
package io.mivezo.app.settings.country

import androidx.fragment.app.Fragment
import io.mivezo.app.core.FragmentContainerActivity
import io.mivezo.app.settings.country.fragment.CountrySettingsFragment
import kotlin.reflect.KClass

/** Hosts CountrySettingsFragment, opened from the settings screen. */
class CountrySettingsActivity : FragmentContainerActivity() {
    /**
     * Returns the class, not an instance, as the base's override requires.
     */
    override fun getFragmentClass(): KClass<out Fragment> = CountrySettingsFragment::class
}
