/*
 * Holds the home scan card's views as passed to the constructor; it does no inflation or lookup.
 * Alongside the add, hide and drag controls of every home card, it has the user's points text with
 * its shimmer placeholder, a scan button, a label, and an info container with title and text.
 */
package app.core

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView

/** View binding of the home card item_home_scan; HomeAdapter looks its views up and hands them here. */
class ItemHomeScanBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val addButton: TextView,
    @JvmField val contentCardView: MaterialCardView,
    @JvmField val dragIcon: ImageView,
    @JvmField val dragOverlay: View,
    @JvmField val hideButton: TextView,
    @JvmField val label: TextView,
    @JvmField val scanButton: Button,
    @JvmField val scanForPointsInfoContainer: ConstraintLayout,
    @JvmField val scanInfo: TextView,
    @JvmField val scanInfoTitle: TextView,
    @JvmField val userPoints: TextView,
    @JvmField val userPointsShimmer: ShimmerFrameLayout,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
