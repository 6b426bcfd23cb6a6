/*
 * Binds the delete-account layout, whose root is a FrameLayout. bind walks five children through
 * nested null checks instead of early returns. When any child is absent, control falls out of the
 * nesting to a single throw that names the id tried last. inflate only creates the tree and hands
 * it to bind.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;
import io.mivezo.app.core.components.ProgressComponent;

/**
 * View binding for the delete-account screen: the action bar, the delete and cancel buttons, the privacy-policy link and the progress overlay.
 */
public final class FragmentDeleteAccountBinding implements ViewBinding {
   /**
    * Nested binding for the included action bar, created in bind before the remaining children are
    * checked.
    */
   public final LayoutActionbarBinding actionbar;
   public final TextView termsAndConditions;
   public final MaterialButton deleteAccountButton;
   public final MaterialButton cancelButton;
   public final ProgressComponent progressComponent;
   /**
    * Declared last but set first in the constructor; getRoot returns it as a FrameLayout.
    */
   public final FrameLayout rootView;

   /**
    * Stores the given references with no checks.
    */
   public FragmentDeleteAccountBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, TextView termsAndConditions, MaterialButton deleteAccountButton, MaterialButton cancelButton, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.termsAndConditions = termsAndConditions;
      this.deleteAccountButton = deleteAccountButton;
      this.cancelButton = cancelButton;
      this.progressComponent = progressComponent;
   }

   /**
    * attachToParent true with a null parent fails at addView; otherwise the parent only feeds the
    * inflater's layout params.
    */
   public static FragmentDeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_delete_account, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentDeleteAccountBinding bind(View view) {
      // Updated before each lookup, so on the fall-through path it holds the id of the first child
      // that was not found.
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.termsAndConditions;
         TextView termsAndConditions = ViewBindings.findChildViewById(view, id);
         if (termsAndConditions != null) {
            id = R.id.deleteAccountButton;
            MaterialButton deleteAccountButton = ViewBindings.findChildViewById(view, id);
            if (deleteAccountButton != null) {
               id = R.id.cancelButton;
               MaterialButton cancelButton = ViewBindings.findChildViewById(view, id);
               if (cancelButton != null) {
                  id = R.id.progressComponent;
                  ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
                  if (progressComponent != null) {
                     // Reached only when all five children exist; the FrameLayout cast happens
                     // here, after every lookup.
                     return new FragmentDeleteAccountBinding((FrameLayout) view, actionbar, termsAndConditions, deleteAccountButton, cancelButton, progressComponent);
                  }
               }
            }
         }
      }

      // Example: if cancelButton is absent, id was last set to R.id.cancelButton, so that name is
      // reported and progressComponent is never looked up.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
