/*
 * Inflates the row for a KYC process without in-app support and wraps its root LinearLayout and
 * its one child reference, the action button; the alias gives the same class a second name.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import io.mivezo.app.R

/** View binding of a KYC process the app cannot run yet (item_home_account_kyc_no_implemented). */
class ItemHomeAccountKycNoImplementedBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val actionButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHomeAccountKycNoImplementedBinding {
            // Passing false makes inflate return the row, not parent; the cast needs a
            // LinearLayout root and throws ClassCastException otherwise.
            val root = inflater.inflate(R.layout.item_home_account_kyc_no_implemented, parent, false) as LinearLayout
            // A null parent skips attaching even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return ItemHomeAccountKycNoImplementedBinding(root, root.findViewById(R.id.actionButton))
        }
    }
}

/** The not-implemented row looks the same outside the home screen. */
typealias ItemAccountKycNoImplementedBinding = ItemHomeAccountKycNoImplementedBinding
