/*
 * Copies an edit field's text into the detail fragment's view model quantityState each time an
 * edit finishes; the before and during callbacks do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import io.mivezo.app.shop.giftcard.fragment.GiftCardDetailFragment;
import io.mivezo.presentation.shop.giftcard.viewmodel.ShopGiftCardViewModel;

public final class GiftCardTextWatcher3 implements TextWatcher {
    public final GiftCardDetailFragment fragment;

    public GiftCardTextWatcher3(GiftCardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text;
        int flags = GiftCardDetailFragment.NO_FLAGS;
        ShopGiftCardViewModel viewModel = this.fragment.getViewModel();
        // A null Editable is passed on as null, not as an empty string.
        if (editable != null) {
            text = editable.toString();
        } else {
            text = null;
        }
        viewModel.quantityState.setValue(text);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
