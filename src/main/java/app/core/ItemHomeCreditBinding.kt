/*
 * Holds the home credit card's views exactly as passed to the constructor, doing no inflation or
 * lookup itself. Besides the balance amount, currency and their shimmer placeholder, it carries
 * the add, hide and drag controls that every home card binding here also has.
 */
package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView

/** View binding of the home card item_home_credit; HomeAdapter looks its views up and hands them here. */
class ItemHomeCreditBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val addButton: TextView,
    @JvmField val balanceAmount: TextView,
    @JvmField val balanceCurrency: TextView,
    @JvmField val balanceShimmer: ShimmerFrameLayout,
    @JvmField val contentCardView: MaterialCardView,
    @JvmField val dragIcon: ImageView,
    @JvmField val dragOverlay: View,
    @JvmField val hideButton: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
