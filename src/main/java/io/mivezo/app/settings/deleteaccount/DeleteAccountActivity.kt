/*
 * Picks one of the two deletion fragments from a boolean extra. Its starter builds that intent and
 * can optionally replace the whole task.
 */
package io.mivezo.app.settings.deleteaccount

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import io.mivezo.app.core.FragmentContainerActivity
import io.mivezo.app.settings.deleteaccount.fragment.DeleteAccountFragment
import io.mivezo.app.settings.deleteaccount.fragment.DeleteAccountSuccessFragment
import kotlin.reflect.KClass

/** Hosts DeleteAccountFragment, or DeleteAccountSuccessFragment once the account is deleted. */
class DeleteAccountActivity : FragmentContainerActivity() {
    /**
     * A missing extra reads as false, so an intent without it opens the deletion form.
     */
    override fun getFragmentClass(): KClass<out Fragment> =
        if (intent.getBooleanExtra(EXTRA_SHOW_SUCCESS, false)) DeleteAccountSuccessFragment::class
        else DeleteAccountFragment::class

    object DeleteAccountStarter {
        /** clearTask leaves the new screen alone in a new task. */
        fun start(context: Context, showSuccess: Boolean, clearTask: Boolean) {
            val intent = Intent(context, DeleteAccountActivity::class.java)
                .putExtra(EXTRA_SHOW_SUCCESS, showSuccess)
            if (clearTask) {
                // Together these flags clear every activity of the task before this one starts, so
                // Back has no earlier screen to return to.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context.startActivity(intent)
        }
    }

    private companion object {
        /**
         * The companion is private, but the nested starter can still use this key.
         */
        const val EXTRA_SHOW_SUCCESS = "EXTRA_SHOW_SUCCESS"
    }
}
