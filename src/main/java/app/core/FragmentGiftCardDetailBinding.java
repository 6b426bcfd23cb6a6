/*
 * Resolves 27 required children of one layout, one of them an included action bar that gets its
 * own binding, and keeps them with the root in final fields. inflate inflates the layout and
 * passes the root to bind. bind looks up each id in turn and builds the instance only when all of
 * them are found. Every failed lookup goes through missing, which throws with the resource name of
 * that id, so callers never receive an instance with a null field.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import io.mivezo.app.core.components.ProgressComponent;
import io.mivezo.app.databinding.LayoutActionbarBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for a gift card's screen (fragment_gift_card_detail): the card, its price, the quantity, amount, name and recipient inputs, the balance and the pay buttons.
 */
public final class FragmentGiftCardDetailBinding implements ViewBinding {
   /**
    * The view that bind received, cast to LinearLayout; getRoot returns it.
    */
   public final LinearLayout rootView;
   /**
    * Not a View but a binding built from the included action bar view; its children are reached
    * through it.
    */
   public final LayoutActionbarBinding actionbar;
   public final ImageView giftCardImage;
   public final TextView giftCardName;
   public final FrameLayout fixedPriceContainer;
   public final TextView giftCardFixedPrice;
   public final FrameLayout rangePriceContainer;
   /**
    * Each TextInputLayout and its TextInputEditText are held separately and found by their own
    * ids; neither is derived from the other.
    */
   public final TextInputLayout amountTextInputLayout;
   public final TextInputEditText amountEditText;
   public final TextInputLayout quantityTextInputLayout;
   public final TextInputEditText quantityEditText;
   public final TextInputLayout nameTextInputLayout;
   public final TextInputEditText nameEditText;
   public final TextInputLayout recipientTextInputLayout;
   public final TextInputEditText recipientEditText;
   public final TextView giftCardPrice;
   /**
    * The two ShimmerFrameLayout fields and the currency and amount text views are separate
    * required lookups, and bind does not check how they nest.
    */
   public final ShimmerFrameLayout balanceShimmer;
   public final TextView balanceCurrency;
   public final TextView balanceAmount;
   public final ShimmerFrameLayout payWithShimmer;
   public final TextView payWithBalanceCurrency;
   public final TextView payWithBalanceAmount;
   /**
    * fiatAmount, feesAmount and totalAmount are three separate text views; this class holds no
    * numbers and computes nothing between them.
    */
   public final TextView fiatAmount;
   public final TextView feesAmount;
   public final TextView totalAmount;
   public final MaterialCardView payWithCard;
   public final MaterialButton payAndSendButton;
   /**
    * progressComponent is the last lookup, so a missing one is reported only when all 26 lookups
    * before it succeeded.
    */
   public final ProgressComponent progressComponent;

   /**
    * Assigns the 28 arguments in parameter order with no checks; many adjacent parameters share a
    * type, so a caller other than bind that swaps two of them still compiles.
    */
   public FragmentGiftCardDetailBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, ImageView giftCardImage, TextView giftCardName, FrameLayout fixedPriceContainer, TextView giftCardFixedPrice, FrameLayout rangePriceContainer, TextInputLayout amountTextInputLayout, TextInputEditText amountEditText, TextInputLayout quantityTextInputLayout, TextInputEditText quantityEditText, TextInputLayout nameTextInputLayout, TextInputEditText nameEditText, TextInputLayout recipientTextInputLayout, TextInputEditText recipientEditText, TextView giftCardPrice, ShimmerFrameLayout balanceShimmer, TextView balanceCurrency, TextView balanceAmount, ShimmerFrameLayout payWithShimmer, TextView payWithBalanceCurrency, TextView payWithBalanceAmount, TextView fiatAmount, TextView feesAmount, TextView totalAmount, MaterialCardView payWithCard, MaterialButton payAndSendButton, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.giftCardImage = giftCardImage;
      this.giftCardName = giftCardName;
      this.fixedPriceContainer = fixedPriceContainer;
      this.giftCardFixedPrice = giftCardFixedPrice;
      this.rangePriceContainer = rangePriceContainer;
      this.amountTextInputLayout = amountTextInputLayout;
      this.amountEditText = amountEditText;
      this.quantityTextInputLayout = quantityTextInputLayout;
      this.quantityEditText = quantityEditText;
      this.nameTextInputLayout = nameTextInputLayout;
      this.nameEditText = nameEditText;
      this.recipientTextInputLayout = recipientTextInputLayout;
      this.recipientEditText = recipientEditText;
      this.giftCardPrice = giftCardPrice;
      this.balanceShimmer = balanceShimmer;
      this.balanceCurrency = balanceCurrency;
      this.balanceAmount = balanceAmount;
      this.payWithShimmer = payWithShimmer;
      this.payWithBalanceCurrency = payWithBalanceCurrency;
      this.payWithBalanceAmount = payWithBalanceAmount;
      this.fiatAmount = fiatAmount;
      this.feesAmount = feesAmount;
      this.totalAmount = totalAmount;
      this.payWithCard = payWithCard;
      this.payAndSendButton = payAndSendButton;
      this.progressComponent = progressComponent;
   }

   /**
    * The inflater gets parent only for the root's layout params (attach false), and addView
    * attaches the root afterwards when attachToParent is true, so parent must be non-null in that
    * case. The result always comes from bind and its checks.
    */
   public static FragmentGiftCardDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_gift_card_detail, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentGiftCardDetailBinding bind(View view) {
      // id is reassigned before every lookup, so missing always receives the id that just failed.
      int id;
      id = R.id.actionbar;
      // Only the children of view are searched, so a view that is not a ViewGroup yields null here
      // and fails on this first id; the nested binding is built only after the null check.
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView == null) return missing(view, id);
      LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
      id = R.id.giftCardImage;
      // The generic lookup is cast at this assignment, so a view with this id but a different
      // class throws ClassCastException here instead of reaching missing.
      ImageView giftCardImage = ViewBindings.findChildViewById(view, id);
      if (giftCardImage == null) return missing(view, id);
      id = R.id.giftCardName;
      TextView giftCardName = ViewBindings.findChildViewById(view, id);
      if (giftCardName == null) return missing(view, id);
      id = R.id.fixedPriceContainer;
      FrameLayout fixedPriceContainer = ViewBindings.findChildViewById(view, id);
      if (fixedPriceContainer == null) return missing(view, id);
      id = R.id.giftCardFixedPrice;
      TextView giftCardFixedPrice = ViewBindings.findChildViewById(view, id);
      if (giftCardFixedPrice == null) return missing(view, id);
      // Both price areas are looked up unconditionally, so a layout lacking either one fails here
      // even if the other is present.
      id = R.id.rangePriceContainer;
      FrameLayout rangePriceContainer = ViewBindings.findChildViewById(view, id);
      if (rangePriceContainer == null) return missing(view, id);
      id = R.id.amountTextInputLayout;
      TextInputLayout amountTextInputLayout = ViewBindings.findChildViewById(view, id);
      if (amountTextInputLayout == null) return missing(view, id);
      id = R.id.amountEditText;
      TextInputEditText amountEditText = ViewBindings.findChildViewById(view, id);
      if (amountEditText == null) return missing(view, id);
      id = R.id.quantityTextInputLayout;
      TextInputLayout quantityTextInputLayout = ViewBindings.findChildViewById(view, id);
      if (quantityTextInputLayout == null) return missing(view, id);
      id = R.id.quantityEditText;
      TextInputEditText quantityEditText = ViewBindings.findChildViewById(view, id);
      if (quantityEditText == null) return missing(view, id);
      id = R.id.nameTextInputLayout;
      TextInputLayout nameTextInputLayout = ViewBindings.findChildViewById(view, id);
      if (nameTextInputLayout == null) return missing(view, id);
      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(view, id);
      if (nameEditText == null) return missing(view, id);
      id = R.id.recipientTextInputLayout;
      TextInputLayout recipientTextInputLayout = ViewBindings.findChildViewById(view, id);
      if (recipientTextInputLayout == null) return missing(view, id);
      id = R.id.recipientEditText;
      TextInputEditText recipientEditText = ViewBindings.findChildViewById(view, id);
      if (recipientEditText == null) return missing(view, id);
      // Lookups run in field order; with, say, giftCardPrice and payWithCard both absent, only
      // giftCardPrice is reported, because missing throws at the first failure.
      id = R.id.giftCardPrice;
      TextView giftCardPrice = ViewBindings.findChildViewById(view, id);
      if (giftCardPrice == null) return missing(view, id);
      id = R.id.balanceShimmer;
      ShimmerFrameLayout balanceShimmer = ViewBindings.findChildViewById(view, id);
      if (balanceShimmer == null) return missing(view, id);
      id = R.id.balanceCurrency;
      TextView balanceCurrency = ViewBindings.findChildViewById(view, id);
      if (balanceCurrency == null) return missing(view, id);
      id = R.id.balanceAmount;
      TextView balanceAmount = ViewBindings.findChildViewById(view, id);
      if (balanceAmount == null) return missing(view, id);
      id = R.id.payWithShimmer;
      ShimmerFrameLayout payWithShimmer = ViewBindings.findChildViewById(view, id);
      if (payWithShimmer == null) return missing(view, id);
      id = R.id.payWithBalanceCurrency;
      TextView payWithBalanceCurrency = ViewBindings.findChildViewById(view, id);
      if (payWithBalanceCurrency == null) return missing(view, id);
      id = R.id.payWithBalanceAmount;
      TextView payWithBalanceAmount = ViewBindings.findChildViewById(view, id);
      if (payWithBalanceAmount == null) return missing(view, id);
      id = R.id.fiatAmount;
      TextView fiatAmount = ViewBindings.findChildViewById(view, id);
      if (fiatAmount == null) return missing(view, id);
      id = R.id.feesAmount;
      TextView feesAmount = ViewBindings.findChildViewById(view, id);
      if (feesAmount == null) return missing(view, id);
      id = R.id.totalAmount;
      TextView totalAmount = ViewBindings.findChildViewById(view, id);
      if (totalAmount == null) return missing(view, id);
      id = R.id.payWithCard;
      MaterialCardView payWithCard = ViewBindings.findChildViewById(view, id);
      if (payWithCard == null) return missing(view, id);
      id = R.id.payAndSendButton;
      MaterialButton payAndSendButton = ViewBindings.findChildViewById(view, id);
      if (payAndSendButton == null) return missing(view, id);
      id = R.id.progressComponent;
      ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
      if (progressComponent == null) return missing(view, id);
      // Reached only when all 27 lookups succeeded; the LinearLayout cast comes last, so a root of
      // another type fails with ClassCastException after every child was found.
      return new FragmentGiftCardDetailBinding((LinearLayout) view, actionbar, giftCardImage, giftCardName, fixedPriceContainer, giftCardFixedPrice, rangePriceContainer, amountTextInputLayout, amountEditText, quantityTextInputLayout, quantityEditText, nameTextInputLayout, nameEditText, recipientTextInputLayout, recipientEditText, giftCardPrice, balanceShimmer, balanceCurrency, balanceAmount, payWithShimmer, payWithBalanceCurrency, payWithBalanceAmount, fiatAmount, feesAmount, totalAmount, payWithCard, payAndSendButton, progressComponent);
   }

   /**
    * Declared to return the binding type only so that bind can write return missing(...); it
    * always throws a NullPointerException naming the resource entry of id and never returns.
    */
   private static FragmentGiftCardDetailBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   /**
    * Returns the stored root; the LinearLayout return type narrows the ViewBinding method, so
    * callers need no cast.
    */
   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
