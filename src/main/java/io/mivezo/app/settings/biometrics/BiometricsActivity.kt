/*
 * Declares only which fragment class the FragmentContainerActivity base receives; no extras or
 * start helpers are defined here.
 */
package io.mivezo.app.settings.biometrics

import androidx.fragment.app.Fragment
import io.mivezo.app.core.FragmentContainerActivity
import io.mivezo.app.settings.biometrics.fragment.BiometricsFragment
import kotlin.reflect.KClass

/** Hosts BiometricsFragment, opened from the settings screen. */
class BiometricsActivity : FragmentContainerActivity() {
    override fun getFragmentClass(): KClass<out Fragment> = BiometricsFragment::class
}
