/*
 * Binds the brand gift cards layout to typed fields: the action bar, a RecyclerView for the cards
 * and a ProgressComponent. inflate creates the view tree and delegates to bind. bind checks each
 * required child in turn and builds the binding after the last one is found; otherwise it stops
 * with a NullPointerException naming the absent view.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import io.mivezo.app.core.components.ProgressComponent;
import io.mivezo.app.databinding.LayoutActionbarBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for a brand's gift cards (fragment_brand_gift_cards): the list of its cards.
 */
public final class FragmentBrandGiftCardsBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final RecyclerView brandGiftCardsRecyclerView;
   public final ProgressComponent progressComponent;

   public FragmentBrandGiftCardsBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, RecyclerView brandGiftCardsRecyclerView, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.brandGiftCardsRecyclerView = brandGiftCardsRecyclerView;
      this.progressComponent = progressComponent;
   }

   /**
    * attachToParent true requires a non-null parent, since the root is added with addView after
    * inflation.
    */
   public static FragmentBrandGiftCardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_brand_gift_cards, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentBrandGiftCardsBinding bind(View view) {
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      // Each missing view ends binding at once, using the ID just checked. The return only
      // satisfies the compiler, since missing never returns normally.
      if (actionbarView == null) return missing(view, id);
      LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
      id = R.id.brandGiftCardsRecyclerView;
      RecyclerView brandGiftCardsRecyclerView = ViewBindings.findChildViewById(view, id);
      if (brandGiftCardsRecyclerView == null) return missing(view, id);
      id = R.id.progressComponent;
      ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
      if (progressComponent == null) return missing(view, id);
      return new FragmentBrandGiftCardsBinding((LinearLayout) view, actionbar, brandGiftCardsRecyclerView, progressComponent);
   }

   /**
    * Always throws, so its declared return type is never produced. The ID's resource name makes
    * the message point at the exact view, e.g. progressComponent when only that lookup failed.
    */
   private static FragmentBrandGiftCardsBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
