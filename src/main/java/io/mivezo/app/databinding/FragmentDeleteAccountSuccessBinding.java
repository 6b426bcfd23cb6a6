/*
 * Binds the delete-account success layout: inflate creates it, and bind finds the action bar and
 * the done button and throws a NullPointerException naming the first of the two that is missing.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;

/**
 * View binding for the screen shown once the account is deleted: the action bar and the done button.
 */
public final class FragmentDeleteAccountSuccessBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   public final MaterialButton doneButton;
   public final LinearLayout rootView;

   /**
    * Assigns the three references without checking them.
    */
   public FragmentDeleteAccountSuccessBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, MaterialButton doneButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.doneButton = doneButton;
   }

   /**
    * Inflates without attaching and then adds the view by hand when attachToParent is true, which
    * needs a non-null parent.
    */
   public static FragmentDeleteAccountSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_delete_account_success, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentDeleteAccountSuccessBinding bind(View view) {
      // Set again before the done button lookup, so the throw below names whichever of the two ids
      // was tried last.
      int id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.doneButton;
         MaterialButton doneButton = ViewBindings.findChildViewById(view, id);
         if (doneButton != null) {
            // The cast to LinearLayout happens only here, after both children are found.
            return new FragmentDeleteAccountSuccessBinding((LinearLayout)view, actionbar, doneButton);
         }
      }

      // Example: with the action bar present but no done button, id is R.id.doneButton here, so
      // that resource name ends the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
