/*
 * Wraps the terms and conditions layout so the WebView under R.id.termsText and the agree button
 * are reachable as fields. inflate builds R.layout.fragment_terms_and_conditions and passes the
 * root to bind. bind requires the action bar, the WebView and the button in that order and builds
 * the binding only when all three are found.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;

/**
 * View binding for the terms and conditions screen: the action bar, the page and the agree button.
 */
public final class FragmentTermsAndConditionsBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   public final MaterialButton agreeButton;
   public final LinearLayout rootView;
   public final WebView termsText;

   /**
    * Takes termsText before agreeButton, the order in which bind finds them, though the fields are
    * declared the other way round; call sites must follow this parameter order.
    */
   public FragmentTermsAndConditionsBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, WebView termsText, MaterialButton agreeButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.termsText = termsText;
      this.agreeButton = agreeButton;
   }

   public static FragmentTermsAndConditionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_terms_and_conditions, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * id moves to each ID as it is tried, so if only the agree button is missing the exception
    * names R.id.agreeButton; the root must be a LinearLayout for the final cast.
    */
   public static FragmentTermsAndConditionsBinding bind(View view) {
      int id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.termsText;
         WebView termsText = ViewBindings.findChildViewById(view, id);
         if (termsText != null) {
            id = R.id.agreeButton;
            MaterialButton agreeButton = ViewBindings.findChildViewById(view, id);
            if (agreeButton != null) {
               return new FragmentTermsAndConditionsBinding((LinearLayout)view, actionbar, termsText, agreeButton);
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
