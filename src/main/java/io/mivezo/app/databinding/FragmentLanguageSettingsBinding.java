/*
 * Gives typed access to the language settings screen, whose root is a LinearLayout. inflate builds
 * the layout unattached, adds it only when asked and calls bind. bind looks up the action bar, the
 * language container and the done button in that order and throws NullPointerException naming the
 * first one it cannot find.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;

/**
 * View binding for the language settings screen: the action bar, the list of language options and the done button.
 */
public final class FragmentLanguageSettingsBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   public final MaterialButton doneButton;
   /**
    * Held as a LinearLayout container; this class adds nothing to it.
    */
   public final LinearLayout languageLinearLayout;
   public final LinearLayout rootView;

   public FragmentLanguageSettingsBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, LinearLayout languageLinearLayout, MaterialButton doneButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.languageLinearLayout = languageLinearLayout;
      this.doneButton = doneButton;
   }

   public static FragmentLanguageSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_language_settings, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentLanguageSettingsBinding bind(View view) {
      // id is updated before each lookup so that the throw after the nest reports the view that
      // was being searched for.
      int id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.languageLinearLayout;
         LinearLayout languageLinearLayout = ViewBindings.findChildViewById(view, id);
         if (languageLinearLayout != null) {
            id = R.id.doneButton;
            MaterialButton doneButton = ViewBindings.findChildViewById(view, id);
            if (doneButton != null) {
               // Here the root is cast to LinearLayout, not FrameLayout as on the other screens,
               // so the layout's root type has to match.
               return new FragmentLanguageSettingsBinding((LinearLayout)view, actionbar, languageLinearLayout, doneButton);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
