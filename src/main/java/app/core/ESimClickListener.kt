/*
 * Routes both eSIM row callbacks to the home adapter's click listener.
 */
package app.core

import androidx.recyclerview.widget.RecyclerView
import io.mivezo.app.home.adapter.HomeAdapter
import io.mivezo.presentation.mobile.model.PurchasedESimModel

/** Taps on the eSIMs listed in the home card: the eSIM and its top-up both open the eSIM screen. */
class ESimClickListener(
    private val recyclerView: RecyclerView,
    private val adapter: HomeAdapter,
) : ESimActionListener {
    /**
     * The model is dropped and the call takes no arguments, so a tap on any eSIM, or on its top-up
     * button, triggers the same onESimClick.
     */
    override fun onESimClick(model: PurchasedESimModel) = adapter.clickListener.onESimClick()

    override fun onTopUpClick(model: PurchasedESimModel) = adapter.clickListener.onESimClick()
}
