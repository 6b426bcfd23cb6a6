/*
 * Holds the home crypto card's views as passed in; unlike the other home cards, its content is a
 * nested CryptoBalanceBinding rather than a card view, so balance views are reached through it.
 */
package app.core

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** View binding of the home card item_home_crypto; HomeAdapter looks its views up and hands them here. */
class ItemHomeCryptoBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val addButton: TextView,
    @JvmField val contentCardView: CryptoBalanceBinding,
    @JvmField val dragIcon: ImageView,
    @JvmField val dragOverlay: View,
    @JvmField val hideButton: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
