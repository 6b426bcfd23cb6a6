/*
 * Forwards each finished edit of a text field to the gift-card view model by writing the current
 * text into its wucsAmountState; the two earlier callbacks do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import io.mivezo.app.shop.giftcard.fragment.GiftCardDetailFragment;
import io.mivezo.presentation.shop.giftcard.viewmodel.ShopGiftCardViewModel;

public final class GiftCardTextWatcher implements TextWatcher {
    public final GiftCardDetailFragment fragment;

    public GiftCardTextWatcher(GiftCardDetailFragment giftCardDetailFragment) {
        this.fragment = giftCardDetailFragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int stability = GiftCardDetailFragment.stability;
        ShopGiftCardViewModel viewModel = this.fragment.getViewModel();
        // A null Editable becomes a null value rather than an exception, so the state may receive
        // null.
        String text = editable != null ? editable.toString() : null;
        viewModel.wucsAmountState.setValue(text);
    }
}
