/*
 * A helper object, not a fragment, that builds a default alert dialog from three string resources
 * and shows it.
 */
package io.mivezo.app.custody.signup.fragment

import android.content.Context
import androidx.fragment.app.FragmentManager
import io.mivezo.app.R
import io.mivezo.app.core.AlertDialogFragment

/** The sheet the sign-up screen's info button opens: what the PIN has to be. */
object PinInfoDialogFragment {
    fun show(fragmentManager: FragmentManager, context: Context) {
        // The fixed tag "PinInfoDialogFragment" lets the manager find the dialog, but each call
        // still adds a new one.
        AlertDialogFragment.Factory.createDefault(
            context.getString(R.string.sign_up_pin_info_title),
            context.getString(R.string.sign_up_pin_info_description),
            context.getString(R.string.ok),
        ).show(fragmentManager, "PinInfoDialogFragment")
    }
}
