/*
 * Supplies EmailUsFragment's class to the FragmentContainerActivity base and defines nothing else.
 */
package io.mivezo.app.settings.emailus

import androidx.fragment.app.Fragment
import io.mivezo.app.core.FragmentContainerActivity
import io.mivezo.app.settings.emailus.fragment.EmailUsFragment
import kotlin.reflect.KClass

/** Hosts EmailUsFragment, opened from the settings screen. */
class EmailUsActivity : FragmentContainerActivity() {
    override fun getFragmentClass(): KClass<out Fragment> = EmailUsFragment::class
}
