/*
 * A consumer for order previews that only prints them, changing no state and passing nothing on.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.GiftCardOrderPreviewData

class ShopGiftCardViewModelOrderPreviewPrinter : suspend (GiftCardOrderPreviewData) -> Unit {

    /**
     * Writes the preview's string form to standard output and does nothing else.
     */
    override suspend fun invoke(it: GiftCardOrderPreviewData) {
        println(it.toString())
    }
}
