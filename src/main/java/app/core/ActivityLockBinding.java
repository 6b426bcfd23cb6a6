/*
 * Keeps direct references to the lock screen's views so callers need no repeated lookups. inflate
 * builds the activity_lock layout and hands its root to bind. bind looks up each required child by
 * id in a fixed order and stops at the first one that is missing. The actionbar child is itself
 * wrapped through LayoutActionbarBinding.bind, so that layout's own children must be present as
 * well. getRoot returns the inflated LinearLayout.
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
import io.mivezo.app.core.components.ProgressComponent;
import io.mivezo.app.databinding.LayoutActionbarBinding;

/**
 * View binding for the lock screen: toolbar, progress, titles, the PIN/passphrase field and its
 * two buttons.
 */
public final class ActivityLockBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   public final MaterialButton confirmButton;
   public final TextInputEditText inputEditText;
   public final MaterialButton logoutButton;
   public final ProgressComponent progressComponent;
   public final LinearLayout rootView;
   public final TextInputLayout textInputLayout;
   public final TextView textInputTitle;
   public final TextView title;

   public ActivityLockBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, MaterialButton confirmButton, TextInputEditText inputEditText, MaterialButton logoutButton, ProgressComponent progressComponent, TextInputLayout textInputLayout, TextView textInputTitle, TextView title) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.confirmButton = confirmButton;
      this.inputEditText = inputEditText;
      this.logoutButton = logoutButton;
      this.progressComponent = progressComponent;
      this.textInputLayout = textInputLayout;
      this.textInputTitle = textInputTitle;
      this.title = title;
   }

   public static ActivityLockBinding inflate(LayoutInflater inflater) {
      // With no parent, the root is created detached, and its own layout params are not generated
      // from any container.
      return inflate(inflater, null, false);
   }

   public static ActivityLockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflation never attaches here; the view is added by hand afterwards. This way bind always
      // receives the layout root, not the parent that inflate returns when it attaches.
      View view = inflater.inflate(R.layout.activity_lock, parent, false);
      if (attachToParent) {
         // When attachToParent is true, parent must be non-null, or this throws
         // NullPointerException.
         parent.addView(view);
      }
      return bind(view);
   }

   public static ActivityLockBinding bind(View view) {
      // id is reassigned before each lookup, so when a lookup fails it still holds the missing
      // view's id, and the error below names that view.
      int id = R.id.actionbar;
      // findChildViewById searches beneath view, not view itself, so each id must belong to a
      // descendant.
      View actionbar = ViewBindings.findChildViewById(view, id);
      if (actionbar != null) {
         LayoutActionbarBinding actionbarBinding = LayoutActionbarBinding.bind(actionbar);
         id = R.id.confirmButton;
         MaterialButton confirmButton = ViewBindings.findChildViewById(view, id);
         if (confirmButton != null) {
            id = R.id.inputEditText;
            TextInputEditText inputEditText = ViewBindings.findChildViewById(view, id);
            if (inputEditText != null) {
               id = R.id.logoutButton;
               MaterialButton logoutButton = ViewBindings.findChildViewById(view, id);
               if (logoutButton != null) {
                  id = R.id.progressComponent;
                  ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
                  if (progressComponent != null) {
                     id = R.id.textInputLayout;
                     TextInputLayout textInputLayout = ViewBindings.findChildViewById(view, id);
                     if (textInputLayout != null) {
                        id = R.id.textInputTitle;
                        TextView textInputTitle = ViewBindings.findChildViewById(view, id);
                        if (textInputTitle != null) {
                           id = R.id.title;
                           TextView title = ViewBindings.findChildViewById(view, id);
                           if (title != null) {
                              // The cast assumes the layout's root is a LinearLayout; any other
                              // root type throws ClassCastException here.
                              return new ActivityLockBinding((LinearLayout)view, actionbarBinding, confirmButton, inputEditText, logoutButton, progressComponent, textInputLayout, textInputTitle, title);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null; getResourceName turns the last assigned id
      // into its full resource name for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
