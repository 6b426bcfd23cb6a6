/*
 * Callbacks of a purchased-eSIM row; both receive the row's model.
 */
package app.core

import io.mivezo.presentation.mobile.model.PurchasedESimModel

/** What a purchased-eSIM row reports: a click on the eSIM and on its top-up button. */
interface ESimActionListener {
    fun onESimClick(model: PurchasedESimModel)

    fun onTopUpClick(model: PurchasedESimModel)
}
