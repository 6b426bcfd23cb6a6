/*
 * Binds the summary step of the send flow: the amount and fee texts, the bound-ADA info icon, the
 * total-cost list, a progress overlay and the confirm button. inflate creates the view tree, and
 * bind looks up the seven children by id in order. Only when all are found does it wrap the action
 * bar and construct the binding. A missing child ends the chain with a NullPointerException naming
 * its id, and getRoot returns the LinearLayout root.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.core.components.ProgressComponent;

import io.mivezo.app.R;

/**
 * View binding for the send flow's summary step: what is sent, the fee and total with the bound-ADA info, and the confirm button.
 */
public final class FragmentSendCryptoSummaryBinding implements ViewBinding {
   public final LinearLayout rootView;
   /**
    * Wraps the included action bar, built from the actionbar child only after every other lookup
    * succeeds.
    */
   public final LayoutActionbarBinding actionbar;
   /**
    * The id here is amountValueTextView with a capital V, unlike R.id.amountValueTextview in the
    * amount step's binding.
    */
   public final TextView amountValueTextView;
   public final TextView feesValueTextView;
   public final ImageView adaBoundInfoIcon;
   public final RecyclerView totalCostRecyclerView;
   /**
    * ProgressComponent must be a View subclass for findChildViewById to return it, and bind
    * requires it to be present like every other child.
    */
   public final ProgressComponent progressComponent;
   public final MaterialButton confirmButton;

   public FragmentSendCryptoSummaryBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, TextView amountValueTextView, TextView feesValueTextView, ImageView adaBoundInfoIcon, RecyclerView totalCostRecyclerView, ProgressComponent progressComponent, MaterialButton confirmButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.amountValueTextView = amountValueTextView;
      this.feesValueTextView = feesValueTextView;
      this.adaBoundInfoIcon = adaBoundInfoIcon;
      this.totalCostRecyclerView = totalCostRecyclerView;
      this.progressComponent = progressComponent;
      this.confirmButton = confirmButton;
   }

   public static FragmentSendCryptoSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so that inflate returns the layout root itself, which bind needs.
      View view = inflater.inflate(R.layout.fragment_send_crypto_summary, parent, false);
      // parent must be non-null when attachToParent is true, since addView is called on it.
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentSendCryptoSummaryBinding bind(View view) {
      // Holds the id of the lookup in progress, so that a failure reports the view that was not
      // found.
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         id = R.id.amountValueTextView;
         TextView amountValueTextView = ViewBindings.findChildViewById(view, id);
         if (amountValueTextView != null) {
            id = R.id.feesValueTextView;
            TextView feesValueTextView = ViewBindings.findChildViewById(view, id);
            if (feesValueTextView != null) {
               id = R.id.adaBoundInfoIcon;
               ImageView adaBoundInfoIcon = ViewBindings.findChildViewById(view, id);
               if (adaBoundInfoIcon != null) {
                  id = R.id.totalCostRecyclerView;
                  RecyclerView totalCostRecyclerView = ViewBindings.findChildViewById(view, id);
                  if (totalCostRecyclerView != null) {
                     id = R.id.progressComponent;
                     // A view with this id whose class is not ProgressComponent throws
                     // ClassCastException at this assignment.
                     ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
                     if (progressComponent != null) {
                        id = R.id.confirmButton;
                        MaterialButton confirmButton = ViewBindings.findChildViewById(view, id);
                        if (confirmButton != null) {
                           // Every lookup succeeded. The action bar is wrapped here, and the root
                           // cast throws ClassCastException if the root is not a LinearLayout.
                           return new FragmentSendCryptoSummaryBinding((LinearLayout) view, LayoutActionbarBinding.bind(actionbarView), amountValueTextView, feesValueTextView, adaBoundInfoIcon, totalCostRecyclerView, progressComponent, confirmButton);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only after a null lookup. For example, if progressComponent is absent,
      // confirmButton is never searched, and the message ends with a name of the form
      // package:id/progressComponent.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
