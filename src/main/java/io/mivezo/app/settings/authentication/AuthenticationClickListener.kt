/*
 * Hides the soft keyboard for the clicked view's window, then starts a passphrase check on the
 * bottom sheet, passing the binding, type, request key and stage this listener was built with.
 */
package io.mivezo.app.settings.authentication

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.core.BottomSheetAuthenticationBinding as AuthenticationBinding
import kotlinx.coroutines.launch

class AuthenticationClickListener(
    val bottomSheet: AuthenticationBottomSheet,
    val binding: AuthenticationBinding,
    val type: Int,
    val requestKey: String,
    val stage: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val v = view
        // With no context the keyboard is left as it is, but the passphrase check still starts.
        var context = bottomSheet.context
        // Hide the soft keyboard before starting authentication
        if (context != null) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(v.windowToken, 0)
        }
        val viewLifecycleOwner = bottomSheet.viewLifecycleOwner
        // lifecycleScope cancels this coroutine once the sheet's view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { bottomSheet.confirmPassphrase(v, binding, type, requestKey, stage) }
    }
}
