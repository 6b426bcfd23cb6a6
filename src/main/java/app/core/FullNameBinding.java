/*
 * Inflates the fragment_full_name layout and binds its action bar, name fields and button. bind
 * tries each view in turn inside nested ifs, building the action bar's own binding first. Only
 * when all six lookups succeed does it return a binding; otherwise it throws, naming the first id
 * that was not found. Each text field and its TextInputLayout are held as separate fields.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.mivezo.app.R;
import io.mivezo.app.databinding.LayoutActionbarBinding;

/**
 * View binding for the full-name screen of sign-up: toolbar, first and last name fields and the next button.
 */
public final class FullNameBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   public final TextInputEditText firstNameEditText;
   public final TextInputLayout firstNameInputLayout;
   public final TextInputEditText lastNameEditText;
   public final TextInputLayout lastNameInputLayout;
   public final MaterialButton nextButton;
   /**
    * Root of the layout, cast from the inflated view in bind; a root other than a LinearLayout
    * makes that cast throw.
    */
   public final LinearLayout rootView;

   public FullNameBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, TextInputEditText firstNameEditText, TextInputLayout firstNameInputLayout, TextInputEditText lastNameEditText, TextInputLayout lastNameInputLayout, MaterialButton nextButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.firstNameEditText = firstNameEditText;
      this.firstNameInputLayout = firstNameInputLayout;
      this.lastNameEditText = lastNameEditText;
      this.lastNameInputLayout = lastNameInputLayout;
      this.nextButton = nextButton;
   }

   public static FullNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated without attaching, so the parent only lends layout params; attaching is done by
      // addView and only when asked, and a non-null parent is then required.
      View view = inflater.inflate(R.layout.fragment_full_name, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FullNameBinding bind(View view) {
      // id always holds the id of the latest lookup; the exception below relies on it to say which
      // view was absent.
      int id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(view, id);
      if (actionbar != null) {
         // The action bar is wrapped in its own binding here, before the name fields are looked
         // up.
         LayoutActionbarBinding actionbarBinding = LayoutActionbarBinding.bind(actionbar);
         id = R.id.firstNameEditText;
         TextInputEditText firstNameEditText = ViewBindings.findChildViewById(view, id);
         if (firstNameEditText != null) {
            id = R.id.firstNameInputLayout;
            TextInputLayout firstNameInputLayout = ViewBindings.findChildViewById(view, id);
            if (firstNameInputLayout != null) {
               id = R.id.lastNameEditText;
               TextInputEditText lastNameEditText = ViewBindings.findChildViewById(view, id);
               if (lastNameEditText != null) {
                  id = R.id.lastNameInputLayout;
                  TextInputLayout lastNameInputLayout = ViewBindings.findChildViewById(view, id);
                  if (lastNameInputLayout != null) {
                     id = R.id.nextButton;
                     MaterialButton nextButton = ViewBindings.findChildViewById(view, id);
                     if (nextButton != null) {
                        return new FullNameBinding((LinearLayout) view, actionbarBinding, firstNameEditText, firstNameInputLayout, lastNameEditText, lastNameInputLayout, nextButton);
                     }
                  }
               }
            }
         }
      }

      // Only reached when a lookup failed; with firstNameInputLayout absent, id is
      // R.id.firstNameInputLayout and the message names that resource, even if later views are
      // absent too.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
