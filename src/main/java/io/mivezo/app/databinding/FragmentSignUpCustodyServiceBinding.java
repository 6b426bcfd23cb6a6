/*
 * Wraps the inflated custody sign-up layout so the screen's tabs, input fields, PIN info icon,
 * terms text and confirm button are reachable as fields. inflate builds
 * R.layout.fragment_sign_up_custody_service and passes the root to bind, which checks each
 * required ID in turn, wraps the action bar in LayoutActionbarBinding, and constructs the binding
 * only when all of them are present. The first absent ID stops the chain and is reported by name
 * in a NullPointerException.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import io.mivezo.app.R;
import io.mivezo.app.core.components.ProgressComponent;

/**
 * View binding for the custody sign-up screen: the action bar, the email/username tabs, the username, PIN and repeat-PIN fields in their input layouts, the PIN info button, the terms link, the confirm button and the progress overlay.
 */
public final class FragmentSignUpCustodyServiceBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   public final MaterialButton emailTab;
   public final MaterialButton usernameTab;
   /**
    * Both the input layout and its edit text are held; bind finds them by separate ID lookups
    * under the root, not one through the other, so each ID must exist in the layout on its own.
    */
   public final TextInputLayout usernameInputLayout;
   public final TextInputEditText usernameEditText;
   public final TextInputLayout pinInputLayout;
   public final TextInputEditText pinEditText;
   /**
    * Bound as an ImageView: the generic lookup result is cast on assignment, so a view of an
    * unrelated type under this ID makes bind throw ClassCastException.
    */
   public final ImageView pinInfo;
   public final TextInputLayout repeatPinInputLayout;
   public final TextInputEditText repeatPinEditText;
   public final TextView termsAndConditions;
   public final MaterialButton confirmButton;
   public final ProgressComponent progressComponent;
   public final FrameLayout rootView;

   /**
    * Assigns the arguments and checks nothing; bind is what guarantees every argument is non-null.
    */
   public FragmentSignUpCustodyServiceBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, MaterialButton emailTab, MaterialButton usernameTab, TextInputLayout usernameInputLayout, TextInputEditText usernameEditText, TextInputLayout pinInputLayout, TextInputEditText pinEditText, ImageView pinInfo, TextInputLayout repeatPinInputLayout, TextInputEditText repeatPinEditText, TextView termsAndConditions, MaterialButton confirmButton, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.emailTab = emailTab;
      this.usernameTab = usernameTab;
      this.usernameInputLayout = usernameInputLayout;
      this.usernameEditText = usernameEditText;
      this.pinInputLayout = pinInputLayout;
      this.pinEditText = pinEditText;
      this.pinInfo = pinInfo;
      this.repeatPinInputLayout = repeatPinInputLayout;
      this.repeatPinEditText = repeatPinEditText;
      this.termsAndConditions = termsAndConditions;
      this.confirmButton = confirmButton;
      this.progressComponent = progressComponent;
   }

   /**
    * parent must be non-null when attachToParent is true, since addView is called on it.
    */
   public static FragmentSignUpCustodyServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attaching is left to the caller so the inflater returns the layout's own root, which bind
      // needs, while parent still lends its layout params.
      View view = inflater.inflate(R.layout.fragment_sign_up_custody_service, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * view must be the inflated root of this layout: the IDs are searched beneath it and it is cast
    * to FrameLayout at the end.
    */
   public static FragmentSignUpCustodyServiceBinding bind(View view) {
      // id tracks the last ID tried, so the error after the nest names the first view that was not
      // found.
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.emailTab;
         // findChildViewById gives null when no view under view has the ID; a non-null result is
         // cast to MaterialButton on assignment.
         MaterialButton emailTab = ViewBindings.findChildViewById(view, id);
         if (emailTab != null) {
            id = R.id.usernameTab;
            MaterialButton usernameTab = ViewBindings.findChildViewById(view, id);
            if (usernameTab != null) {
               id = R.id.usernameInputLayout;
               TextInputLayout usernameInputLayout = ViewBindings.findChildViewById(view, id);
               if (usernameInputLayout != null) {
                  id = R.id.usernameEditText;
                  // For example, if the layout has usernameInputLayout but no usernameEditText,
                  // the lookups stop here with id equal to R.id.usernameEditText, and no PIN field
                  // is searched.
                  TextInputEditText usernameEditText = ViewBindings.findChildViewById(view, id);
                  if (usernameEditText != null) {
                     id = R.id.pinInputLayout;
                     TextInputLayout pinInputLayout = ViewBindings.findChildViewById(view, id);
                     if (pinInputLayout != null) {
                        id = R.id.pinEditText;
                        TextInputEditText pinEditText = ViewBindings.findChildViewById(view, id);
                        if (pinEditText != null) {
                           id = R.id.pinInfo;
                           ImageView pinInfo = ViewBindings.findChildViewById(view, id);
                           if (pinInfo != null) {
                              id = R.id.repeatPinInputLayout;
                              TextInputLayout repeatPinInputLayout = ViewBindings.findChildViewById(view, id);
                              if (repeatPinInputLayout != null) {
                                 id = R.id.repeatPinEditText;
                                 TextInputEditText repeatPinEditText = ViewBindings.findChildViewById(view, id);
                                 if (repeatPinEditText != null) {
                                    id = R.id.termsAndConditions;
                                    TextView termsAndConditions = ViewBindings.findChildViewById(view, id);
                                    if (termsAndConditions != null) {
                                       id = R.id.confirmButton;
                                       MaterialButton confirmButton = ViewBindings.findChildViewById(view, id);
                                       if (confirmButton != null) {
                                          id = R.id.progressComponent;
                                          ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
                                          if (progressComponent != null) {
                                             // Reached only when all thirteen lookups succeeded;
                                             // the cast throws ClassCastException if the layout's
                                             // root is not a FrameLayout.
                                             return new FragmentSignUpCustodyServiceBinding((FrameLayout) view, actionbar, emailTab, usernameTab, usernameInputLayout, usernameEditText, pinInputLayout, pinEditText, pinInfo, repeatPinInputLayout, repeatPinEditText, termsAndConditions, confirmButton, progressComponent);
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
         }
      }

      // getResourceName turns the stored ID into the resource's full name for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Narrows the return type to FrameLayout so callers need no cast.
    */
   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
