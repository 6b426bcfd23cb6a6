/*
 * Binds the action bar, two TextInputLayout and TextInputEditText pairs, a MaterialButton and a
 * ProgressComponent from the fragment_forgotten_pin_reset_pin layout, which has a FrameLayout
 * root. inflate inflates the layout and calls bind. bind looks the seven ids up in a fixed order
 * through nested checks and builds the binding only when all of them resolve. Otherwise it throws
 * with the resource name of the first id that came back null.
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
 * View binding for the forgotten-PIN screen that sets the new PIN: the action bar, the PIN twice in their input layouts, the reset button and the progress overlay.
 */
public final class FragmentForgottenPinResetPinBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   public final TextInputEditText pinEditText;
   public final TextInputLayout pinInputLayout;
   public final ProgressComponent progressComponent;
   public final TextInputEditText repeatPinEditText;
   public final TextInputLayout repeatPinInputLayout;
   public final MaterialButton resetPinAndLoginButton;
   public final FrameLayout rootView;

   /**
    * pinEditText and repeatPinEditText share a type, as do the two input layouts, so passing them
    * in swapped order compiles and silently crosses the fields; keep the order bind uses.
    */
   public FragmentForgottenPinResetPinBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, TextInputLayout pinInputLayout, TextInputEditText pinEditText, TextInputLayout repeatPinInputLayout, TextInputEditText repeatPinEditText, MaterialButton resetPinAndLoginButton, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.pinInputLayout = pinInputLayout;
      this.pinEditText = pinEditText;
      this.repeatPinInputLayout = repeatPinInputLayout;
      this.repeatPinEditText = repeatPinEditText;
      this.resetPinAndLoginButton = resetPinAndLoginButton;
      this.progressComponent = progressComponent;
   }

   /**
    * Always inflates without attaching and adds the view afterwards, so parent's layout params
    * apply whenever a parent is given. A null parent is accepted only when attachToParent is
    * false.
    */
   public static FragmentForgottenPinResetPinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_forgotten_pin_reset_pin, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentForgottenPinResetPinBinding bind(View view) {
      // id tracks the lookup in progress. If repeatPinInputLayout is missing, for example, the
      // nesting falls through with id still set to it, and the message names repeatPinInputLayout.
      int id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.pinInputLayout;
         TextInputLayout pinInputLayout = ViewBindings.findChildViewById(view, id);
         if (pinInputLayout != null) {
            id = R.id.pinEditText;
            TextInputEditText pinEditText = ViewBindings.findChildViewById(view, id);
            if (pinEditText != null) {
               id = R.id.repeatPinInputLayout;
               TextInputLayout repeatPinInputLayout = ViewBindings.findChildViewById(view, id);
               if (repeatPinInputLayout != null) {
                  id = R.id.repeatPinEditText;
                  TextInputEditText repeatPinEditText = ViewBindings.findChildViewById(view, id);
                  if (repeatPinEditText != null) {
                     id = R.id.resetPinAndLoginButton;
                     MaterialButton resetPinAndLoginButton = ViewBindings.findChildViewById(view, id);
                     if (resetPinAndLoginButton != null) {
                        id = R.id.progressComponent;
                        ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
                        if (progressComponent != null) {
                           // Reached only when all seven lookups succeeded; the cast requires the
                           // root to be a FrameLayout.
                           return new FragmentForgottenPinResetPinBinding((FrameLayout)view, actionbar, pinInputLayout, pinEditText, repeatPinInputLayout, repeatPinEditText, resetPinAndLoginButton, progressComponent);
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Returns the root as a FrameLayout, the same object bind received.
    */
   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
