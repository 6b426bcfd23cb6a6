/*
 * Gives typed access to the passphrase screen's views. inflate builds the layout unattached, adds
 * it to the parent only when attachToParent is true and hands the root to bind. bind finds six
 * children by ID in order: action bar first, then the passphrase input layout and field, the done
 * button, the scan button and the progress component. Each success nests the next check, and the
 * first absent view ends the bind with a NullPointerException naming that view.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import io.mivezo.app.R;
import io.mivezo.app.core.components.ProgressComponent;

/**
 * View binding for the first step of the self-custody recovery: the action bar, the passphrase field in its input layout, the done and scan-paper-wallet buttons and the progress overlay.
 */
public final class FragmentLogindidPassphraseBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   /**
    * The passphrase input layout and its edit text are separate references; this class only stores
    * them and reads no text.
    */
   public final TextInputLayout passphraseInputLayout;
   public final TextInputEditText passphraseInputEditText;
   public final MaterialButton doneButton;
   public final MaterialButton scanPaperWalletButton;
   public final ProgressComponent progressComponent;
   public final FrameLayout rootView;

   public FragmentLogindidPassphraseBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, TextInputLayout passphraseInputLayout, TextInputEditText passphraseInputEditText, MaterialButton doneButton, MaterialButton scanPaperWalletButton, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.passphraseInputLayout = passphraseInputLayout;
      this.passphraseInputEditText = passphraseInputEditText;
      this.doneButton = doneButton;
      this.scanPaperWalletButton = scanPaperWalletButton;
      this.progressComponent = progressComponent;
   }

   public static FragmentLogindidPassphraseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // false keeps the inflated layout root as the returned view, which is what bind expects to
      // search under.
      View view = inflater.inflate(R.layout.fragment_logindid_passphrase, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentLogindidPassphraseBinding bind(View view) {
      // Set before every lookup and not touched on failure, so the throw after the nest names the
      // view that was not found.
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         // The action bar view becomes its own LayoutActionbarBinding at once, before the
         // remaining children are checked.
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.passphraseInputLayout;
         TextInputLayout passphraseInputLayout = ViewBindings.findChildViewById(view, id);
         if (passphraseInputLayout != null) {
            id = R.id.passphraseInputEditText;
            TextInputEditText passphraseInputEditText = ViewBindings.findChildViewById(view, id);
            if (passphraseInputEditText != null) {
               id = R.id.doneButton;
               MaterialButton doneButton = ViewBindings.findChildViewById(view, id);
               if (doneButton != null) {
                  id = R.id.scanPaperWalletButton;
                  MaterialButton scanPaperWalletButton = ViewBindings.findChildViewById(view, id);
                  if (scanPaperWalletButton != null) {
                     id = R.id.progressComponent;
                     ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
                     if (progressComponent != null) {
                        // The root must be a FrameLayout for this cast to succeed.
                        return new FragmentLogindidPassphraseBinding((FrameLayout) view, actionbar, passphraseInputLayout, passphraseInputEditText, doneButton, scanPaperWalletButton, progressComponent);
                     }
                  }
               }
            }
         }
      }

      // Example: with the done button found but scanPaperWalletButton absent, id is
      // R.id.scanPaperWalletButton here and that name ends the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
