/*
 * Binds the receive screen built from fragment_receive_crypto. inflate creates the layout and
 * hands it to bind, which checks seven children in nested ifs, one level per view. bind throws
 * naming the first absent one. Unlike the other bindings, the raw action bar view is wrapped in
 * LayoutActionbarBinding only at the final constructor call, after every other lookup has passed.
 * The two shimmers are kept as fields separate from the QR image and address text they are named
 * after.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import io.mivezo.app.R;

/**
 * View binding for the receive screen: its action bar, the QR code and address with their
 * shimmers, and the copy and done buttons.
 */
public final class FragmentReceiveCryptoBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final ShimmerFrameLayout qrShimmer;
   public final ImageView qrAddress;
   public final ShimmerFrameLayout addressShimmer;
   public final TextView walletAddressTextView;
   public final MaterialButton copyButton;
   public final MaterialButton doneButton;

   /**
    * Fields are assigned in parameter order with no checks; bind is the only shown path that
    * guarantees none of them is null.
    */
   public FragmentReceiveCryptoBinding(LinearLayout rootView, LayoutActionbarBinding actionbar,
         ShimmerFrameLayout qrShimmer, ImageView qrAddress, ShimmerFrameLayout addressShimmer,
         TextView walletAddressTextView, MaterialButton copyButton, MaterialButton doneButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.qrShimmer = qrShimmer;
      this.qrAddress = qrAddress;
      this.addressShimmer = addressShimmer;
      this.walletAddressTextView = walletAddressTextView;
      this.copyButton = copyButton;
      this.doneButton = doneButton;
   }

   public static FragmentReceiveCryptoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_receive_crypto, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * id tracks the lookup in progress, so the message thrown at the end always names the innermost
    * view that was not found.
    */
   public static FragmentReceiveCryptoBinding bind(View view) {
      int id = R.id.actionbar;
      // Kept as a plain View here and converted to its binding only at construction, so a failure
      // inside LayoutActionbarBinding.bind surfaces after all other views are found.
      View actionbar = ViewBindings.findChildViewById(view, id);
      if (actionbar != null) {
         id = R.id.qrShimmer;
         ShimmerFrameLayout qrShimmer = ViewBindings.findChildViewById(view, id);
         if (qrShimmer != null) {
            id = R.id.qrAddress;
            ImageView qrAddress = ViewBindings.findChildViewById(view, id);
            if (qrAddress != null) {
               id = R.id.addressShimmer;
               ShimmerFrameLayout addressShimmer = ViewBindings.findChildViewById(view, id);
               if (addressShimmer != null) {
                  id = R.id.walletAddressTextView;
                  TextView walletAddressTextView = ViewBindings.findChildViewById(view, id);
                  if (walletAddressTextView != null) {
                     id = R.id.copyButton;
                     MaterialButton copyButton = ViewBindings.findChildViewById(view, id);
                     if (copyButton != null) {
                        id = R.id.doneButton;
                        MaterialButton doneButton = ViewBindings.findChildViewById(view, id);
                        if (doneButton != null) {
                           // Reached only with all seven children present; the root cast to
                           // LinearLayout is unchecked.
                           return new FragmentReceiveCryptoBinding((LinearLayout) view,
                                 LayoutActionbarBinding.bind(actionbar), qrShimmer, qrAddress,
                                 addressShimmer, walletAddressTextView, copyButton, doneButton);
                        }
                     }
                  }
               }
            }
         }
      }

      // For example, if copyButton is missing, five lookups succeed, id is R.id.copyButton, and
      // doneButton is never searched.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
