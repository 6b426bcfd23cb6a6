/*
 * Binds the Mobile Money reference screen: inflate creates fragment_add_mobile_money_reference and
 * bind resolves thirteen children in a fixed order. The order runs from the action bar through the
 * balance views, the business number card and text, the amount, the reference card, shimmer and
 * text, and the copied cards, to the done button. A failed check returns through missing, which
 * always throws, so the first absent child ends the bind. The finished object only holds
 * references; it sets no text and registers no listeners.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import io.mivezo.app.databinding.LayoutActionbarBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for the Mobile Money reference screen (fragment_add_mobile_money_reference): balance, business number, amount, reference and the done button.
 */
public final class FragmentAddMobileMoneyReferenceBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final ShimmerFrameLayout creditBalanceShimmer;
   public final TextView balanceCurrency;
   public final TextView balanceAmount;
   public final MaterialCardView businessNumberCardView;
   public final TextView businessNumberText;
   /**
    * businessTextCopiedCardView and textCopiedCardView are separate MaterialCardViews under
    * different ids, and bind requires both.
    */
   public final MaterialCardView businessTextCopiedCardView;
   public final TextView amountToBuy;
   public final MaterialCardView referenceNumberCardView;
   public final ShimmerFrameLayout referenceShimmer;
   public final TextView referenceNumberText;
   public final MaterialCardView textCopiedCardView;
   public final MaterialButton doneButton;

   /**
    * Stores the given views unchecked; bind is the path that guarantees all fourteen references
    * are non-null.
    */
   public FragmentAddMobileMoneyReferenceBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, ShimmerFrameLayout creditBalanceShimmer, TextView balanceCurrency, TextView balanceAmount, MaterialCardView businessNumberCardView, TextView businessNumberText, MaterialCardView businessTextCopiedCardView, TextView amountToBuy, MaterialCardView referenceNumberCardView, ShimmerFrameLayout referenceShimmer, TextView referenceNumberText, MaterialCardView textCopiedCardView, MaterialButton doneButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.creditBalanceShimmer = creditBalanceShimmer;
      this.balanceCurrency = balanceCurrency;
      this.balanceAmount = balanceAmount;
      this.businessNumberCardView = businessNumberCardView;
      this.businessNumberText = businessNumberText;
      this.businessTextCopiedCardView = businessTextCopiedCardView;
      this.amountToBuy = amountToBuy;
      this.referenceNumberCardView = referenceNumberCardView;
      this.referenceShimmer = referenceShimmer;
      this.referenceNumberText = referenceNumberText;
      this.textCopiedCardView = textCopiedCardView;
      this.doneButton = doneButton;
   }

   public static FragmentAddMobileMoneyReferenceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The view is inflated unattached, so parent only provides layout params. It is added to
      // parent only when attachToParent is true, which then requires a non-null parent.
      View root = inflater.inflate(R.layout.fragment_add_mobile_money_reference, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentAddMobileMoneyReferenceBinding bind(View view) {
      int id;
      // id is reassigned before every lookup so that missing reports the exact child whose lookup
      // returned null.
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView == null) return missing(view, id);
      // The action bar is wrapped first, so any checks inside LayoutActionbarBinding.bind run
      // before the balance lookups.
      LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
      // findChildViewById searches the children of view rather than view itself, returning null
      // when no child carries the id.
      id = R.id.creditBalanceShimmer;
      ShimmerFrameLayout creditBalanceShimmer = ViewBindings.findChildViewById(view, id);
      if (creditBalanceShimmer == null) return missing(view, id);
      id = R.id.balanceCurrency;
      TextView balanceCurrency = ViewBindings.findChildViewById(view, id);
      if (balanceCurrency == null) return missing(view, id);
      id = R.id.balanceAmount;
      TextView balanceAmount = ViewBindings.findChildViewById(view, id);
      if (balanceAmount == null) return missing(view, id);
      id = R.id.businessNumberCardView;
      MaterialCardView businessNumberCardView = ViewBindings.findChildViewById(view, id);
      if (businessNumberCardView == null) return missing(view, id);
      id = R.id.businessNumberText;
      TextView businessNumberText = ViewBindings.findChildViewById(view, id);
      if (businessNumberText == null) return missing(view, id);
      id = R.id.businessTextCopiedCardView;
      MaterialCardView businessTextCopiedCardView = ViewBindings.findChildViewById(view, id);
      if (businessTextCopiedCardView == null) return missing(view, id);
      id = R.id.amountToBuy;
      TextView amountToBuy = ViewBindings.findChildViewById(view, id);
      if (amountToBuy == null) return missing(view, id);
      id = R.id.referenceNumberCardView;
      MaterialCardView referenceNumberCardView = ViewBindings.findChildViewById(view, id);
      if (referenceNumberCardView == null) return missing(view, id);
      id = R.id.referenceShimmer;
      ShimmerFrameLayout referenceShimmer = ViewBindings.findChildViewById(view, id);
      if (referenceShimmer == null) return missing(view, id);
      id = R.id.referenceNumberText;
      TextView referenceNumberText = ViewBindings.findChildViewById(view, id);
      if (referenceNumberText == null) return missing(view, id);
      id = R.id.textCopiedCardView;
      MaterialCardView textCopiedCardView = ViewBindings.findChildViewById(view, id);
      if (textCopiedCardView == null) return missing(view, id);
      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(view, id);
      if (doneButton == null) return missing(view, id);
      // The root is cast to LinearLayout only after all thirteen lookups succeed, so a missing
      // child is reported ahead of a ClassCastException from a root of another type.
      return new FragmentAddMobileMoneyReferenceBinding((LinearLayout) view, actionbar, creditBalanceShimmer, balanceCurrency, balanceAmount, businessNumberCardView, businessNumberText, businessTextCopiedCardView, amountToBuy, referenceNumberCardView, referenceShimmer, referenceNumberText, textCopiedCardView, doneButton);
   }

   /**
    * Never returns normally: it throws NullPointerException with the resource name of id, such as
    * one ending in id/referenceNumberText when only that text is missing. The return type just
    * lets each check read return missing(...).
    */
   private static FragmentAddMobileMoneyReferenceBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   /**
    * Returns the same LinearLayout that was passed to bind.
    */
   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
