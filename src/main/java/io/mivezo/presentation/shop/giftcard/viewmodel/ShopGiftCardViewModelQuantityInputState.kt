/*
 * Checks a quantity field after a 750 ms delay and returns Pending or Failure.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.LoadResult2
import kotlinx.coroutines.delay

class ShopGiftCardViewModelQuantityInputState : suspend (String?) -> LoadResult2 {

    override suspend fun invoke(input: String?): LoadResult2 {
        delay(750)
        // Null or non-numeric text makes this chain null rather than false, so only a nonzero Int
        // such as "-3" gives Pending, while "0" or "abc" fail with a single-space message.
        return if (input?.toIntOrNull()?.equals(0) == false) {
            LoadResult2.Pending
        } else {
            LoadResult2.Failure(" ")
        }
    }
}
