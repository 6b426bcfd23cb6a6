/*
 * Gives typed access to the custody log-in screen's views. inflate builds the layout unattached,
 * adds it to the parent only on request and passes the root to bind. bind checks eleven children
 * by ID in a fixed order, each success nesting the next check, and wraps the action bar in its own
 * LayoutActionbarBinding. On the first absent view it throws NullPointerException with that view's
 * resource name, and once the constructor returns every reference is final and fixed.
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
import io.mivezo.app.core.components.ProgressComponent;
import io.mivezo.app.R;

/**
 * View binding for the custody log-in screen: the action bar, the username and PIN fields in their input layouts, the log-in, forgotten-PIN, create-account, self-custody and language buttons and the progress overlay.
 */
public final class FragmentLoginBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   /**
    * Each text field and its TextInputLayout are separate references, each found from the root by
    * its own ID rather than one derived from the other.
    */
   public final TextInputLayout usernameInputLayout;
   public final TextInputEditText usernameEditText;
   public final TextInputLayout pinInputLayout;
   /**
    * Holds the PIN field; this class only stores the reference and never reads its text.
    */
   public final TextInputEditText pinEditText;
   public final MaterialButton loginButton;
   public final MaterialButton forgottenPinButton;
   public final MaterialButton createAccountButton;
   public final MaterialButton accessSelfSovereignAccountButton;
   public final MaterialButton languageSelectionButton;
   public final ProgressComponent progressComponent;
   public final FrameLayout rootView;

   /**
    * Assigns without checks; bind is the only path here that guarantees every argument is
    * non-null.
    */
   public FragmentLoginBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, TextInputLayout usernameInputLayout, TextInputEditText usernameEditText, TextInputLayout pinInputLayout, TextInputEditText pinEditText, MaterialButton loginButton, MaterialButton forgottenPinButton, MaterialButton createAccountButton, MaterialButton accessSelfSovereignAccountButton, MaterialButton languageSelectionButton, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.usernameInputLayout = usernameInputLayout;
      this.usernameEditText = usernameEditText;
      this.pinInputLayout = pinInputLayout;
      this.pinEditText = pinEditText;
      this.loginButton = loginButton;
      this.forgottenPinButton = forgottenPinButton;
      this.createAccountButton = createAccountButton;
      this.accessSelfSovereignAccountButton = accessSelfSovereignAccountButton;
      this.languageSelectionButton = languageSelectionButton;
      this.progressComponent = progressComponent;
   }

   public static FragmentLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // false keeps the returned view as the layout root; attaching afterwards by hand needs a
      // non-null parent.
      View view = inflater.inflate(R.layout.fragment_login, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Lookup order is action bar, username layout then field, PIN layout then field, then the five
    * buttons, then progressComponent; the first null ends the search.
    */
   public static FragmentLoginBinding bind(View view) {
      int id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         // The nested action bar binding is created before any other child is checked.
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.usernameInputLayout;
         TextInputLayout usernameInputLayout = ViewBindings.findChildViewById(view, id);
         if (usernameInputLayout != null) {
            id = R.id.usernameEditText;
            TextInputEditText usernameEditText = ViewBindings.findChildViewById(view, id);
            if (usernameEditText != null) {
               id = R.id.pinInputLayout;
               TextInputLayout pinInputLayout = ViewBindings.findChildViewById(view, id);
               if (pinInputLayout != null) {
                  id = R.id.pinEditText;
                  TextInputEditText pinEditText = ViewBindings.findChildViewById(view, id);
                  if (pinEditText != null) {
                     id = R.id.loginButton;
                     MaterialButton loginButton = ViewBindings.findChildViewById(view, id);
                     if (loginButton != null) {
                        id = R.id.forgottenPinButton;
                        MaterialButton forgottenPinButton = ViewBindings.findChildViewById(view, id);
                        if (forgottenPinButton != null) {
                           id = R.id.createAccountButton;
                           MaterialButton createAccountButton = ViewBindings.findChildViewById(view, id);
                           if (createAccountButton != null) {
                              id = R.id.accessSelfSovereignAccountButton;
                              MaterialButton accessSelfSovereignAccountButton = ViewBindings.findChildViewById(view, id);
                              if (accessSelfSovereignAccountButton != null) {
                                 id = R.id.languageSelectionButton;
                                 MaterialButton languageSelectionButton = ViewBindings.findChildViewById(view, id);
                                 if (languageSelectionButton != null) {
                                    id = R.id.progressComponent;
                                    ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
                                    if (progressComponent != null) {
                                       // The cast requires the root to be a FrameLayout; a
                                       // different root type throws ClassCastException instead of
                                       // the missing-view error.
                                       return new FragmentLoginBinding((FrameLayout) view, actionbar, usernameInputLayout, usernameEditText, pinInputLayout, pinEditText, loginButton, forgottenPinButton, createAccountButton, accessSelfSovereignAccountButton, languageSelectionButton, progressComponent);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: if every view up to the login button is found but forgottenPinButton is missing,
      // id is R.id.forgottenPinButton and the message ends with its full resource name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Returns the root FrameLayout that bind was given.
    */
   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
