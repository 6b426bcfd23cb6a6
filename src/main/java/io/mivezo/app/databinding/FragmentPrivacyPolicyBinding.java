/*
 * Gives typed access to the privacy policy screen. inflate builds fragment_privacy_policy and
 * passes the root to bind. bind looks up the action bar, the WebView and the agree button in that
 * order and wraps the action bar in its own binding. It throws naming the first absent child, and
 * a successful bind casts the root to LinearLayout.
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
 * View binding for the privacy policy screen: the action bar, the page and the agree button.
 */
public final class FragmentPrivacyPolicyBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   public final MaterialButton agreeButton;
   public final LinearLayout rootView;
   /**
    * A WebView rather than a TextView, so content reaches it through WebView's loading methods
    * instead of setText.
    */
   public final WebView privacyText;

   public FragmentPrivacyPolicyBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, WebView privacyText, MaterialButton agreeButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.privacyText = privacyText;
      this.agreeButton = agreeButton;
   }

   public static FragmentPrivacyPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * The lookup order decides which id the failure names: if both privacyText and agreeButton are
    * absent, only privacyText is reported.
    */
   public static FragmentPrivacyPolicyBinding bind(View view) {
      int id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.privacyText;
         WebView privacyText = ViewBindings.findChildViewById(view, id);
         if (privacyText != null) {
            id = R.id.agreeButton;
            MaterialButton agreeButton = ViewBindings.findChildViewById(view, id);
            if (agreeButton != null) {
               return new FragmentPrivacyPolicyBinding((LinearLayout)view, actionbar, privacyText, agreeButton);
            }
         }
      }

      // Reached only after a null lookup; id still holds the view that failed.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
