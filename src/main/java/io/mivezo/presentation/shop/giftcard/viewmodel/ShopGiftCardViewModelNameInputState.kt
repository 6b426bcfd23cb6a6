/*
 * After a 750 ms delay, returns Failure with an empty message for null or blank input, and Pending
 * otherwise.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.LoadResult2
import kotlinx.coroutines.delay

class ShopGiftCardViewModelNameInputState : suspend (String?) -> LoadResult2 {

    override suspend fun invoke(input: String?): LoadResult2 {
        delay(750)
        return if (input.isNullOrBlank()) LoadResult2.Failure("") else LoadResult2.Pending
    }
}
