/*
 * Binds the views of the purchased eSIM summary screen built from fragment_purchased_esim_summary.
 * inflate creates the layout and defers to bind. bind walks five required children in a fixed
 * order inside a labelled block: the action bar, the eSIM image, the ICCID text, the packages list
 * and the top-up button. Any null result breaks out of the block to a single throw; a full set of
 * views is returned with the root cast to LinearLayout.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;
import io.mivezo.app.widget.ESimImageView;

/**
 * View binding for a purchased eSIM: its card, ICCID, packages and the top-up button (fragment_purchased_esim_summary).
 */
public final class FragmentPurchasedEsimSummaryBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   /**
    * The generic lookup result is assigned to ESimImageView, so the child with this id must be
    * that type or the assignment fails with a ClassCastException.
    */
   public final ESimImageView eSimImageView;
   public final TextView iccidTextView;
   public final RecyclerView eSimPackagesRecyclerView;
   public final MaterialButton topUpESimButton;

   public FragmentPurchasedEsimSummaryBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, ESimImageView eSimImageView, TextView iccidTextView, RecyclerView eSimPackagesRecyclerView, MaterialButton topUpESimButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.eSimImageView = eSimImageView;
      this.iccidTextView = iccidTextView;
      this.eSimPackagesRecyclerView = eSimPackagesRecyclerView;
      this.topUpESimButton = topUpESimButton;
   }

   public static FragmentPurchasedEsimSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_purchased_esim_summary, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentPurchasedEsimSummaryBinding bind(View view) {
      int id;
      // Breaking out of the labelled block skips the return, so control reaches the throw only on
      // a failed lookup, with id still naming the view tried last.
      missingId: {
         id = R.id.actionbar;
         View actionbarView = ViewBindings.findChildViewById(view, id);
         if (actionbarView == null) break missingId;
         // The action bar child is wrapped only after its null check, so
         // LayoutActionbarBinding.bind never receives null from here.
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.eSimImageView;
         ESimImageView eSimImageView = ViewBindings.findChildViewById(view, id);
         if (eSimImageView == null) break missingId;
         id = R.id.iccidTextView;
         TextView iccidTextView = ViewBindings.findChildViewById(view, id);
         if (iccidTextView == null) break missingId;
         id = R.id.eSimPackagesRecyclerView;
         RecyclerView eSimPackagesRecyclerView = ViewBindings.findChildViewById(view, id);
         if (eSimPackagesRecyclerView == null) break missingId;
         id = R.id.topUpESimButton;
         MaterialButton topUpESimButton = ViewBindings.findChildViewById(view, id);
         if (topUpESimButton == null) break missingId;
         return new FragmentPurchasedEsimSummaryBinding((LinearLayout) view, actionbar, eSimImageView, iccidTextView, eSimPackagesRecyclerView, topUpESimButton);
      }
      // For example, a layout lacking iccidTextView stops at that step and reports its resource
      // name, leaving the packages list and button unsearched.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
