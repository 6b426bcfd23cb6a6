/*
 * Binds the passphrase sheet's seven required children to fields in one pass. inflate builds
 * bottom_sheet_authentication and passes its root to bind, which looks the children up in order
 * and throws on the first missing id. Unlike the lock screen binding, it has no parent-less
 * inflate overload and no nested binding.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import io.mivezo.app.R;

/**
 * View binding for the sheet that confirms the user by passphrase: title, description, passphrase field, cancel and confirm.
 */
public final class BottomSheetAuthenticationBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final TextView title;
   public final TextView description;
   public final TextView enterPassphraseLabel;
   public final TextInputLayout passphraseInputLayout;
   public final TextInputEditText passphraseInputEditText;
   public final MaterialButton cancelButton;
   public final MaterialButton confirmButton;

   public BottomSheetAuthenticationBinding(LinearLayout rootView, TextView title, TextView description, TextView enterPassphraseLabel, TextInputLayout passphraseInputLayout, TextInputEditText passphraseInputEditText, MaterialButton cancelButton, MaterialButton confirmButton) {
      this.rootView = rootView;
      this.title = title;
      this.description = description;
      this.enterPassphraseLabel = enterPassphraseLabel;
      this.passphraseInputLayout = passphraseInputLayout;
      this.passphraseInputEditText = passphraseInputEditText;
      this.cancelButton = cancelButton;
      this.confirmButton = confirmButton;
   }

   /**
    * parent may be null only when attachToParent is false.
    */
   public static BottomSheetAuthenticationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The root is built without attaching; when attachToParent is true it is added by hand, so
      // bind gets the sheet's root rather than the parent.
      View view = inflater.inflate(R.layout.bottom_sheet_authentication, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static BottomSheetAuthenticationBinding bind(View view) {
      // Each lookup first stores its id, so after a null result id still identifies the missing
      // view for the message below.
      int id = R.id.title;
      // findChildViewById returns null for an absent id rather than throwing, which the nested
      // checks rely on.
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title != null) {
         id = R.id.description;
         TextView description = ViewBindings.findChildViewById(view, id);
         if (description != null) {
            id = R.id.enterPassphraseLabel;
            TextView enterPassphraseLabel = ViewBindings.findChildViewById(view, id);
            if (enterPassphraseLabel != null) {
               id = R.id.passphraseInputLayout;
               TextInputLayout passphraseInputLayout = ViewBindings.findChildViewById(view, id);
               if (passphraseInputLayout != null) {
                  id = R.id.passphraseInputEditText;
                  TextInputEditText passphraseInputEditText = ViewBindings.findChildViewById(view, id);
                  if (passphraseInputEditText != null) {
                     id = R.id.cancelButton;
                     MaterialButton cancelButton = ViewBindings.findChildViewById(view, id);
                     if (cancelButton != null) {
                        id = R.id.confirmButton;
                        MaterialButton confirmButton = ViewBindings.findChildViewById(view, id);
                        if (confirmButton != null) {
                           // The cast holds only while the layout's root element is a
                           // LinearLayout; otherwise it throws ClassCastException.
                           return new BottomSheetAuthenticationBinding((LinearLayout) view, title, description, enterPassphraseLabel, passphraseInputLayout, passphraseInputEditText, cancelButton, confirmButton);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only after a lookup failed. The message carries the missing view's full resource
      // name; for example, a missing cancelButton names that id.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
