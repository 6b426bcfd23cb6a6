/*
 * Holds the home data card's views as the constructor receives them, with no inflation or lookup
 * of its own. Besides the add, hide and drag controls shared with the other home cards, it has a
 * connectivity section with its own card, icon, text and shimmer placeholder, a bundles count
 * above a RecyclerView, an empty-state container, a drag container, and filled and outlined
 * add-data buttons.
 */
package app.core

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView

/** View binding of the home card item_home_data; HomeAdapter looks its views up and hands them here. */
class ItemHomeDataBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val addButton: TextView,
    @JvmField val addDataFilledButton: Button,
    @JvmField val addDataOutlinedButton: Button,
    @JvmField val connectivityCardView: MaterialCardView,
    @JvmField val connectivityContainer: ConstraintLayout,
    @JvmField val connectivityIcon: ImageView,
    @JvmField val connectivityShimmer: ShimmerFrameLayout,
    @JvmField val connectivityText: TextView,
    @JvmField val contentCardView: MaterialCardView,
    @JvmField val dragDataContainer: ConstraintLayout,
    @JvmField val dragIcon: ImageView,
    @JvmField val dragOverlay: View,
    @JvmField val emptyDataContainer: ConstraintLayout,
    @JvmField val hideButton: TextView,
    @JvmField val numberOfDataBundlesText: TextView,
    @JvmField val recyclerBundlesData: RecyclerView,
    @JvmField val yourConnectivityLabel: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
