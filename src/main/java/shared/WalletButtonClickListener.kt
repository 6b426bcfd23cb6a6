/*
 * A click handler that starts the send activity from the fragment's context, naming it by a
 * class-name string.
 */
package shared

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment

/** The wallet's send button: opens the send flow. */
class WalletButtonClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // requireContext throws when the fragment is detached. The class name below is resolved
        // only at run time, so renaming that activity shows up only on a tap.
        val context = fragment.requireContext()
        // Named by class name: the send screen is built apart from the wallet screen.
        context.startActivity(Intent().setClassName(context, "io.mivezo.app.crypto.send.SendCryptoActivity"))
    }
}
