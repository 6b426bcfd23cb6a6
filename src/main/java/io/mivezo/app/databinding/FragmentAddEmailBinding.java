/*
 * Binds the add-email screen: inflate creates fragment_add_email and bind resolves, in order, the
 * action bar, add button, email edit text, its input layout and the progress component, inside a
 * FrameLayout root. The action bar is wrapped in its own LayoutActionbarBinding. Any missing child
 * stops the bind with one NullPointerException that names it.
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
 * View binding for the add-email screen: the action bar, the email field, the add button and the progress overlay.
 */
public final class FragmentAddEmailBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   public final MaterialButton addButton;
   public final TextInputEditText emailEditText;
   public final TextInputLayout emailInputLayout;
   public final ProgressComponent progressComponent;
   public final FrameLayout rootView;

   /**
    * Takes the views as given without checks; only bind guarantees they are all non-null.
    */
   public FragmentAddEmailBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, MaterialButton addButton,
         TextInputEditText emailEditText, TextInputLayout emailInputLayout, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.addButton = addButton;
      this.emailEditText = emailEditText;
      this.emailInputLayout = emailInputLayout;
      this.progressComponent = progressComponent;
   }

   public static FragmentAddEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // parent lends layout params during inflation but receives the view only if attachToParent
      // is true, in which case it must be non-null.
      View view = inflater.inflate(R.layout.fragment_add_email, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentAddEmailBinding bind(View view) {
      int id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(view, id);
      if (actionbar != null) {
         // The action bar's binding is built before the remaining lookups, so any checks inside
         // LayoutActionbarBinding.bind run first.
         LayoutActionbarBinding actionbarBinding = LayoutActionbarBinding.bind(actionbar);
         id = R.id.addButton;
         MaterialButton addButton = ViewBindings.findChildViewById(view, id);
         if (addButton != null) {
            id = R.id.emailEditText;
            TextInputEditText emailEditText = ViewBindings.findChildViewById(view, id);
            if (emailEditText != null) {
               id = R.id.emailInputLayout;
               TextInputLayout emailInputLayout = ViewBindings.findChildViewById(view, id);
               if (emailInputLayout != null) {
                  id = R.id.progressComponent;
                  ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
                  if (progressComponent != null) {
                     // The root is cast to FrameLayout last, after all five lookups have
                     // succeeded.
                     return new FragmentAddEmailBinding((FrameLayout)view, actionbarBinding, addButton, emailEditText, emailInputLayout, progressComponent);
                  }
               }
            }
         }
      }

      // id names the first child not found. For instance, if the edit text exists but
      // emailInputLayout does not, the message ends in id/emailInputLayout.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
