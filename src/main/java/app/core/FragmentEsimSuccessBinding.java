/*
 * Resolves six required children of one layout, the first an included action bar wrapped in its
 * own binding, and keeps them in final fields. inflate hands the inflated root to bind. bind
 * either returns a complete instance or throws, so no caller gets a partly filled result.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;
import io.mivezo.app.databinding.LayoutActionbarBinding;

/**
 * View binding for the result of an eSIM purchase or top-up: title, subtitle, amounts and the done button (fragment_esim_success).
 */
public final class FragmentEsimSuccessBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final TextView titleTextView;
   public final TextView subTitleTextView;
   public final TextView fiatAmount;
   public final TextView totalAmount;
   public final MaterialButton doneButton;

   public FragmentEsimSuccessBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, TextView titleTextView, TextView subTitleTextView, TextView fiatAmount, TextView totalAmount, MaterialButton doneButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.titleTextView = titleTextView;
      this.subTitleTextView = subTitleTextView;
      this.fiatAmount = fiatAmount;
      this.totalAmount = totalAmount;
      this.doneButton = doneButton;
   }

   /**
    * parent is used only for layout params during inflation; attaching happens afterwards through
    * addView, so a null parent with attachToParent true fails there.
    */
   public static FragmentEsimSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_esim_success, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static FragmentEsimSuccessBinding bind(View view) {
      int id;
      // Each failed lookup breaks out of the labeled block with id still set to that lookup, and
      // the code after the block reports it; the return inside the block is the only normal way
      // out.
      missingId: {
         id = R.id.actionbar;
         View actionbarView = ViewBindings.findChildViewById(view, id);
         if (actionbarView == null) break missingId;
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.titleTextView;
         // findChildViewById is generic, and its result is cast at this assignment, so a view with
         // this id but another class throws ClassCastException here, not the missing-view
         // exception.
         TextView titleTextView = ViewBindings.findChildViewById(view, id);
         if (titleTextView == null) break missingId;
         id = R.id.subTitleTextView;
         TextView subTitleTextView = ViewBindings.findChildViewById(view, id);
         if (subTitleTextView == null) break missingId;
         id = R.id.fiatAmount;
         TextView fiatAmount = ViewBindings.findChildViewById(view, id);
         if (fiatAmount == null) break missingId;
         id = R.id.totalAmount;
         TextView totalAmount = ViewBindings.findChildViewById(view, id);
         if (totalAmount == null) break missingId;
         id = R.id.doneButton;
         MaterialButton doneButton = ViewBindings.findChildViewById(view, id);
         if (doneButton == null) break missingId;
         return new FragmentEsimSuccessBinding((LinearLayout) view, actionbar, titleTextView, subTitleTextView, fiatAmount, totalAmount, doneButton);
      }
      // Reached only via break; e.g. if fiatAmount is absent, id is R.id.fiatAmount and the
      // message names that resource, even when totalAmount and doneButton are missing too.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
