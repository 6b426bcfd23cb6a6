/*
 * Binds the payment-method layout to a typed action bar binding and a RecyclerView. inflate
 * creates the tree and delegates to bind, which builds the object only when both children are
 * found by ID.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for the buy-crypto payment-method step: its action bar and the list of payment methods.
 */
public final class FragmentBuyCryptoChoosePaymentMethodBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final RecyclerView paymentMethodRecyclerView;

   public FragmentBuyCryptoChoosePaymentMethodBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, RecyclerView paymentMethodRecyclerView) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.paymentMethodRecyclerView = paymentMethodRecyclerView;
   }

   public static FragmentBuyCryptoChoosePaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_buy_crypto_choose_payment_method, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * id moves to the recycler's ID before that lookup, so a failed check reports whichever view
    * was tried last. That is R.id.actionbar if the action bar is absent, otherwise
    * R.id.paymentMethodRecyclerView.
    */
   public static FragmentBuyCryptoChoosePaymentMethodBinding bind(View view) {
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         id = R.id.paymentMethodRecyclerView;
         RecyclerView paymentMethodRecyclerView = ViewBindings.findChildViewById(view, id);
         if (paymentMethodRecyclerView != null) {
            // The action bar binding is created here, after both lookups passed, so nothing is
            // bound when a view is missing. The root must be a LinearLayout or the cast fails.
            return new FragmentBuyCryptoChoosePaymentMethodBinding((LinearLayout) view, LayoutActionbarBinding.bind(actionbarView), paymentMethodRecyclerView);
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
