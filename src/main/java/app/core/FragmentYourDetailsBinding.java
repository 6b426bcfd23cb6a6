/*
 * Inflates fragment_your_details and binds its five required views to final fields through nested
 * null checks. inflate builds the tree and passes its root to bind. bind returns a binding only
 * from the innermost branch, where every lookup has succeeded, and otherwise falls through to one
 * shared exception.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.mivezo.app.R;
import io.mivezo.app.databinding.LayoutActionbarBinding;

/**
 * View binding for the account details screen: the action bar, the user's name and email, the
 * email and paper-wallet buttons.
 */
public final class FragmentYourDetailsBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   public final TextView fullName;
   public final TextView email;
   public final MaterialButton emailButton;
   public final MaterialButton paperWalletButton;
   /**
    * The root; bind casts the inflated view to FrameLayout, so the layout's root must be one.
    */
   public final FrameLayout rootView;

   public FragmentYourDetailsBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, TextView fullName, TextView email, MaterialButton emailButton, MaterialButton paperWalletButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.fullName = fullName;
      this.email = email;
      this.emailButton = emailButton;
      this.paperWalletButton = paperWalletButton;
   }

   public static FragmentYourDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so parent only supplies layout params; it is added to parent only when
      // attachToParent is true, which then needs a non-null parent.
      View view = inflater.inflate(R.layout.fragment_your_details, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentYourDetailsBinding bind(View view) {
      // id is reassigned before each lookup, so after a failed check it still holds the id that
      // was not found, and the fall-through below names that view.
      int id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.fullName;
         TextView fullName = ViewBindings.findChildViewById(view, id);
         if (fullName != null) {
            id = R.id.email;
            TextView email = ViewBindings.findChildViewById(view, id);
            if (email != null) {
               id = R.id.emailButton;
               MaterialButton emailButton = ViewBindings.findChildViewById(view, id);
               if (emailButton != null) {
                  id = R.id.paperWalletButton;
                  MaterialButton paperWalletButton = ViewBindings.findChildViewById(view, id);
                  if (paperWalletButton != null) {
                     return new FragmentYourDetailsBinding((FrameLayout) view, actionbar, fullName, email, emailButton, paperWalletButton);
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null; for example, with the email view absent, id is
      // R.id.email and the message names it.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
