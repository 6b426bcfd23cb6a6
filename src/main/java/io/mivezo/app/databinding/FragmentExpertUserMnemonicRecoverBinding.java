/*
 * Looks up the action bar, a LinearLayout for the word entries, a confirm button and a
 * ProgressComponent in the fragment_expert_user_mnemonic_recover layout, which has a FrameLayout
 * root. inflate builds the tree and hands it to bind. bind nests one null check per view and, when
 * any check fails, throws with the name of the first missing id.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;
import io.mivezo.app.core.components.ProgressComponent;

/**
 * View binding for the second step of the self-custody recovery: the action bar, the column the 24 word fields go in, the confirm button and the progress overlay.
 */
public final class FragmentExpertUserMnemonicRecoverBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   /**
    * This class adds nothing to wordsContainer; it is found and stored as-is.
    */
   public final LinearLayout wordsContainer;
   public final MaterialButton confirmButton;
   public final ProgressComponent progressComponent;
   public final FrameLayout rootView;

   public FragmentExpertUserMnemonicRecoverBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, LinearLayout wordsContainer, MaterialButton confirmButton, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.wordsContainer = wordsContainer;
      this.confirmButton = confirmButton;
      this.progressComponent = progressComponent;
   }

   public static FragmentExpertUserMnemonicRecoverBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_expert_user_mnemonic_recover, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentExpertUserMnemonicRecoverBinding bind(View view) {
      // Each nested if sets id before its lookup, so when control falls through to the throw, id
      // names the innermost view that was not found. With confirmButton missing, the message ends
      // in id/confirmButton.
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.wordsContainer;
         LinearLayout wordsContainer = ViewBindings.findChildViewById(view, id);
         if (wordsContainer != null) {
            id = R.id.confirmButton;
            MaterialButton confirmButton = ViewBindings.findChildViewById(view, id);
            if (confirmButton != null) {
               id = R.id.progressComponent;
               ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
               if (progressComponent != null) {
                  // The root cast assumes a FrameLayout; any other root type throws
                  // ClassCastException.
                  return new FragmentExpertUserMnemonicRecoverBinding((FrameLayout) view, actionbar, wordsContainer, confirmButton, progressComponent);
               }
            }
         }
      }

      // Reached whenever any nested check fails, since a complete binding returns from inside the
      // nesting.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
