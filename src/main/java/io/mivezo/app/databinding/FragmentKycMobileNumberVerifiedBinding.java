package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;

/**
 * View binding for the mobile-number-verified screen: toolbar, the subtitle naming the number and the done button.
 */
public final class FragmentKycMobileNumberVerifiedBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final TextView subtitle;
   public final MaterialButton doneButton;

   public FragmentKycMobileNumberVerifiedBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, TextView subtitle, MaterialButton doneButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.subtitle = subtitle;
      this.doneButton = doneButton;
   }

   public static FragmentKycMobileNumberVerifiedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_kyc_mobile_number_verified, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Children are looked up in a fixed order, and the first one missing stops the bind.
    */
   public static FragmentKycMobileNumberVerifiedBinding bind(View view) {
      int id;
      id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(view, id);
      if (actionbar == null) return missing(view, id);
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(view, id);
      if (subtitle == null) return missing(view, id);
      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(view, id);
      if (doneButton == null) return missing(view, id);
      return new FragmentKycMobileNumberVerifiedBinding((LinearLayout) view, LayoutActionbarBinding.bind(actionbar), subtitle, doneButton);
   }

   private static FragmentKycMobileNumberVerifiedBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
