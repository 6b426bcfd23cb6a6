/*
 * Opens the account details screen: both start functions build a plain explicit intent for this
 * activity, and the FragmentContainerActivity base is handed the fragment class below.
 */
package io.mivezo.app.settings.account

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import io.mivezo.app.core.FragmentContainerActivity
import io.mivezo.app.settings.account.fragment.AccountSettingsFragment
import kotlin.reflect.KClass

/** Hosts AccountSettingsFragment, the user's details. */
class AccountSettingsActivity : FragmentContainerActivity() {
    override fun getFragmentClass(): KClass<out Fragment> = AccountSettingsFragment::class

    companion object AccountSettingsStarter {
        const val INITIAL_VALUE = 0
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun start(context: Context) {
            // No task flags are set, so the screen joins the caller's task.
            context.startActivity(Intent(context, AccountSettingsActivity::class.java))
        }
    }

    /** The same start, by the name the verify-email sheet calls. */
    object Launcher {
        @JvmStatic
        fun start(context: Context) = AccountSettingsStarter.start(context)
    }
}
