/*
 * Gives typed access to the redirect layout's texts, logo and LoadingButton through one object,
 * with the included action bar wrapped in LayoutActionbarBinding. inflate builds the tree and
 * hands it to bind. bind checks the required children one after another in field order and stops
 * on the first absent view with a NullPointerException that names it. The constructor is called
 * only when all are found.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.mivezo.app.core.components.LoadingButton;
import io.mivezo.app.databinding.LayoutActionbarBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for the screen before the payment page opens (fragment_buy_credit_redirect): texts, logo and the continue button.
 */
public final class FragmentBuyCreditRedirectBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final TextView title;
   public final TextView description;
   public final ImageView logoImageView;
   public final LoadingButton redirectButton;

   public FragmentBuyCreditRedirectBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, TextView title, TextView description, ImageView logoImageView, LoadingButton redirectButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.title = title;
      this.description = description;
      this.logoImageView = logoImageView;
      this.redirectButton = redirectButton;
   }

   public static FragmentBuyCreditRedirectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_buy_credit_redirect, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * id is reassigned before each lookup, so missing receives the ID of the view just tried. With
    * title present but description absent, the message names R.id.description and no later view is
    * searched.
    */
   public static FragmentBuyCreditRedirectBinding bind(View view) {
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView == null) return missing(view, id);
      // The action bar is bound as soon as it is found, ahead of the checks for the other views.
      LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) return missing(view, id);
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(view, id);
      if (description == null) return missing(view, id);
      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(view, id);
      if (logoImageView == null) return missing(view, id);
      id = R.id.redirectButton;
      LoadingButton redirectButton = ViewBindings.findChildViewById(view, id);
      if (redirectButton == null) return missing(view, id);
      return new FragmentBuyCreditRedirectBinding((LinearLayout) view, actionbar, title, description, logoImageView, redirectButton);
   }

   /**
    * Throws on every call; its return type only lets bind write return missing(...) as a single
    * statement.
    */
   private static FragmentBuyCreditRedirectBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
