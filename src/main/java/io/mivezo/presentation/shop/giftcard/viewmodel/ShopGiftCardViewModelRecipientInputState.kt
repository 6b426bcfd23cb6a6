/*
 * After a 750 ms delay, checks a recipient against the view model's emailRegex and, on failure,
 * uses the string that stringProvider gives for invalidRecipientMessage.
 */
package io.mivezo.presentation.shop.giftcard.viewmodel

import app.core.LoadResult2
import app.core.ViewBindings
import kotlinx.coroutines.delay

class ShopGiftCardViewModelRecipientInputState(private val viewModel: ShopGiftCardViewModel) : suspend (String?) -> LoadResult2 {

    override suspend fun invoke(input: String?): LoadResult2 {
        delay(750)

        // The blank check short-circuits first, so null never reaches matches, and matches needs
        // the whole input to fit the pattern, not just part of it.
        return if (input.isNullOrBlank() || !viewModel.emailRegex.matches(input)) {
            LoadResult2.Failure(viewModel.stringProvider.getString(ViewBindings.invalidRecipientMessage))
        } else {
            LoadResult2.Pending
        }
    }
}
