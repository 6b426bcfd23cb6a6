/*
 * Mirrors a gift card name field into the fragment's view model. After each edit the text is
 * stored in nameState, and a null Editable stores null. The before-change and on-change callbacks
 * do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import io.mivezo.app.shop.giftcard.fragment.GiftCardDetailFragment;

public final class GiftCardTextWatcher2 implements TextWatcher {
    public final GiftCardDetailFragment fragment;

    public GiftCardTextWatcher2(GiftCardDetailFragment giftCardDetailFragment) {
        this.fragment = giftCardDetailFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        int i = GiftCardDetailFragment.NO_FLAGS;
        // toString copies the text into an immutable String, so later edits to the Editable do not
        // change the stored value.
        this.fragment.getViewModel().nameState.setValue(editable != null ? editable.toString() : null);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
