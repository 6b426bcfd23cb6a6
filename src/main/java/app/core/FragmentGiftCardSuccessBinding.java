/*
 * Resolves seven required children of one layout, wrapping the included action bar in its own
 * binding, and stores them with the root. inflate always ends in bind. bind builds the instance
 * only when every lookup succeeds and otherwise throws through missing.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.databinding.LayoutActionbarBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for the screen after a gift card was bought (fragment_gift_card_success): the card, what it cost and where it was sent.
 */
public final class FragmentGiftCardSuccessBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final TextView giftCardName;
   public final TextView fiatAmount;
   public final TextView feesAmount;
   public final TextView totalAmount;
   public final TextView recipientEmail;
   public final MaterialButton doneButton;

   /**
    * Assigns the arguments in order without checks; five of them are TextView, so a swapped pair
    * still compiles.
    */
   public FragmentGiftCardSuccessBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, TextView giftCardName, TextView fiatAmount, TextView feesAmount, TextView totalAmount, TextView recipientEmail, MaterialButton doneButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.giftCardName = giftCardName;
      this.fiatAmount = fiatAmount;
      this.feesAmount = feesAmount;
      this.totalAmount = totalAmount;
      this.recipientEmail = recipientEmail;
      this.doneButton = doneButton;
   }

   /**
    * The inflater gets parent only for layout params, and attaching is done afterwards with
    * addView, which needs a non-null parent when attachToParent is true.
    */
   public static FragmentGiftCardSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_gift_card_success, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentGiftCardSuccessBinding bind(View view) {
      // id tracks the current lookup; e.g. if recipientEmail is missing, missing gets
      // R.id.recipientEmail and doneButton is never looked up.
      int id;
      id = R.id.actionbar;
      // Only the children of view are searched, so a view that is not a ViewGroup returns null for
      // every id and fails on this first lookup.
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView == null) return missing(view, id);
      LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
      id = R.id.giftCardName;
      // The result is cast at this assignment, so this id on a view of another class throws
      // ClassCastException rather than the missing-view error.
      TextView giftCardName = ViewBindings.findChildViewById(view, id);
      if (giftCardName == null) return missing(view, id);
      id = R.id.fiatAmount;
      TextView fiatAmount = ViewBindings.findChildViewById(view, id);
      if (fiatAmount == null) return missing(view, id);
      id = R.id.feesAmount;
      TextView feesAmount = ViewBindings.findChildViewById(view, id);
      if (feesAmount == null) return missing(view, id);
      id = R.id.totalAmount;
      TextView totalAmount = ViewBindings.findChildViewById(view, id);
      if (totalAmount == null) return missing(view, id);
      id = R.id.recipientEmail;
      TextView recipientEmail = ViewBindings.findChildViewById(view, id);
      if (recipientEmail == null) return missing(view, id);
      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(view, id);
      if (doneButton == null) return missing(view, id);
      // The LinearLayout cast of the root happens only here, after all seven lookups.
      return new FragmentGiftCardSuccessBinding((LinearLayout) view, actionbar, giftCardName, fiatAmount, feesAmount, totalAmount, recipientEmail, doneButton);
   }

   /**
    * Typed to return the binding so that bind can return its call, but it always throws a
    * NullPointerException with the id's resource name.
    */
   private static FragmentGiftCardSuccessBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
