/*
 * Mirrors the text of the reset screen's repeat-PIN field into the fragment's view model after
 * every edit.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import io.mivezo.app.custody.forgotten.fragment.ForgottenPinResetPinFragment;
import io.mivezo.presentation.custody.forgottenpin.viewmodel.ForgottenPinViewModel;

public final class PinResetTextWatcher implements TextWatcher {
   public final ForgottenPinResetPinFragment fragment;

   public PinResetTextWatcher(ForgottenPinResetPinFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Each edit pushes a char array built from the editable into the view model's repeated PIN, replacing
    * the previous value.
    */
   @Override
   public final void afterTextChanged(Editable editable) {
     // The view model is fetched from the fragment on each edit, not cached in this watcher.
     ForgottenPinViewModel viewModel = this.fragment.getViewModel();
     // The array is sized to the current length, so clearing the field pushes a zero-length array.
     char[] chars = new char[editable.length()];
     editable.getChars(0, editable.length(), chars, 0);
     viewModel.getRepeatPasswordInput().setValue(chars);
   }

   /**
    * Only the final text matters, so the pre- and mid-change hooks do nothing.
    */
   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
   }
}
