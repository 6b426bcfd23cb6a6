/*
 * Gives typed access to the add-mobile-number screen's views. inflate builds the layout
 * unattached, adds it to the parent only on request and passes the root to bind. bind finds five
 * children by ID in turn, wrapping the action bar in its own LayoutActionbarBinding, and throws
 * NullPointerException naming the first one not found.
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
 * View binding for the add-mobile-number screen: the action bar, the number field, the validate button and the progress overlay.
 */
public final class FragmentKycAddMobileNumberBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   public final MaterialButton validateNumberButton;
   public final TextInputEditText mobileNumberEditText;
   public final TextInputLayout mobileNumberInputLayout;
   public final ProgressComponent progressComponent;
   public final FrameLayout rootView;

   /**
    * Field assignments do no checks; bind is what ensures each argument is non-null.
    */
   public FragmentKycAddMobileNumberBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, MaterialButton validateNumberButton,
         TextInputEditText mobileNumberEditText, TextInputLayout mobileNumberInputLayout, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.validateNumberButton = validateNumberButton;
      this.mobileNumberEditText = mobileNumberEditText;
      this.mobileNumberInputLayout = mobileNumberInputLayout;
      this.progressComponent = progressComponent;
   }

   public static FragmentKycAddMobileNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The false argument keeps the returned view as the layout root rather than the parent;
      // attaching is then done by hand when requested, which requires a non-null parent.
      View view = inflater.inflate(R.layout.fragment_kyc_add_mobile_number, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentKycAddMobileNumberBinding bind(View view) {
      // id tracks the lookup in progress, so when any check fails the code falls out of the nest
      // with id naming that view.
      int id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(view, id);
      if (actionbar != null) {
         // The action bar's nested binding is created before the other four children are checked,
         // so any exception from LayoutActionbarBinding.bind comes before the missing-view checks
         // for the rest.
         LayoutActionbarBinding actionbarBinding = LayoutActionbarBinding.bind(actionbar);
         id = R.id.validateNumberButton;
         MaterialButton validateNumberButton = ViewBindings.findChildViewById(view, id);
         if (validateNumberButton != null) {
            id = R.id.mobileNumberEditText;
            TextInputEditText mobileNumberEditText = ViewBindings.findChildViewById(view, id);
            if (mobileNumberEditText != null) {
               id = R.id.mobileNumberInputLayout;
               TextInputLayout mobileNumberInputLayout = ViewBindings.findChildViewById(view, id);
               if (mobileNumberInputLayout != null) {
                  id = R.id.progressComponent;
                  ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
                  if (progressComponent != null) {
                     // The cast requires a FrameLayout root.
                     return new FragmentKycAddMobileNumberBinding((FrameLayout)view, actionbarBinding, validateNumberButton, mobileNumberEditText, mobileNumberInputLayout, progressComponent);
                  }
               }
            }
         }
      }

      // Example: if the action bar and validate button are found but mobileNumberEditText is not,
      // id is R.id.mobileNumberEditText and the message gives its full resource name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
