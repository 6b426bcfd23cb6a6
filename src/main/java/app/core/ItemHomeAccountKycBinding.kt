/*
 * Inflates the KYC row and wraps its root LinearLayout with six children found by ID; inflate
 * inflates detached, attaches on request, then looks the children up on the new root.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import io.mivezo.app.R

/** View binding of a KYC process row (item_home_account_kyc): the step's texts and its action. */
class ItemHomeAccountKycBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val descriptionText: TextView,
    @JvmField val confirmedCard: MaterialCardView,
    @JvmField val messageText: TextView,
    @JvmField val actionButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemHomeAccountKycBinding {
            // Passing false keeps the result the row itself rather than parent; the cast throws
            // ClassCastException unless the layout's root is a LinearLayout.
            val root = inflater.inflate(R.layout.item_home_account_kyc, parent, false) as LinearLayout
            // With a null parent nothing is attached, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return ItemHomeAccountKycBinding(
                root, root.findViewById(R.id.title), root.findViewById(R.id.subtitleText),
                root.findViewById(R.id.descriptionText), root.findViewById(R.id.confirmedCard),
                root.findViewById(R.id.messageText), root.findViewById(R.id.actionButton),
            )
        }
    }
}
