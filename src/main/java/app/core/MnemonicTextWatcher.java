/*
 * Text watcher that copies one recovery input field into the view model each time its text
 * changes. Each watcher is bound to a fragment, a position and the text view. After every edit it
 * passes the view's whole current text to io.ktor.http.b.y and stores the returned char array in
 * the wordInputs entry at that position.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import io.mivezo.app.ssa.recover.fragment.ExpertUserMnemonicRecoverFragment;
import io.mivezo.presentation.expert.recover.mnemonic.viewmodel.ExpertUserMnemonicRecoverViewModel;

public final class MnemonicTextWatcher implements TextWatcher {
    public final ExpertUserMnemonicRecoverFragment fragment;
    public final int index;
    public final MaterialAutoCompleteTextView view;

    public MnemonicTextWatcher(ExpertUserMnemonicRecoverFragment fragment, int index, MaterialAutoCompleteTextView view) {
        this.fragment = fragment;
        this.index = index;
        this.view = view;
    }

    /**
     * Reads the full text from the view rather than from the Editable argument, and replaces the
     * whole stored value on each call. The entry at index must be a MutableValue for the cast to
     * succeed.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        int stable = ExpertUserMnemonicRecoverFragment.stableMarker;
        ExpertUserMnemonicRecoverViewModel viewModel = this.fragment.getViewModel();
        // Store the typed word as characters in the input slot for this position.
        char[] word = io.ktor.http.b.y(this.view.getText());
        ((MutableValue)viewModel.wordInputs.get(this.index)).setValue(word);
    }

    /**
     * The before and during hooks are left empty; only the after hook updates state.
     */
    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
