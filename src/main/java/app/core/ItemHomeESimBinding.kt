/*
 * Holds the home eSIM card's views as given to the constructor, without inflating or looking
 * anything up. Next to the add, hide and drag controls common to the home cards, it carries the
 * purchased eSIMs RecyclerView with a count text, a no-eSIMs container, a label, subtitle and
 * shimmer placeholder, and a drag container.
 */
package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView

/** View binding of the home card item_home_esim; HomeAdapter looks its views up and hands them here. */
class ItemHomeESimBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val addButton: TextView,
    @JvmField val contentCardView: MaterialCardView,
    @JvmField val dragESimContainer: ConstraintLayout,
    @JvmField val dragIcon: ImageView,
    @JvmField val dragOverlay: View,
    @JvmField val eSimLabel: TextView,
    @JvmField val eSimShimmer: ShimmerFrameLayout,
    @JvmField val hideButton: TextView,
    @JvmField val noESimsContainer: ConstraintLayout,
    @JvmField val numberOfESimsText: TextView,
    @JvmField val purchasedESimsRecyclerView: RecyclerView,
    @JvmField val subtitleText: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
