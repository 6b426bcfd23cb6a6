/*
 * Provides typed access to the hand-over layout: a FrameLayout root holding the action bar, the
 * continue button and a ProgressComponent. inflate builds the tree and passes it to bind. bind
 * checks the three children in order and constructs the binding only when all exist, binding the
 * action bar at that point.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.mivezo.app.R;
import io.mivezo.app.core.components.ProgressComponent;

/**
 * View binding for the buy-crypto step that hands over to Alchemy Pay: its action bar, the continue
 * button and the progress overlay.
 */
public final class FragmentBuyCryptoContinueToAlchemyPayBinding implements ViewBinding {
   /**
    * Root of the layout. bind casts the received view to FrameLayout, so this binding only fits a
    * layout whose root is one.
    */
   public final FrameLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final MaterialButton continueToAlchemyPayButton;
   public final ProgressComponent progressComponent;

   public FragmentBuyCryptoContinueToAlchemyPayBinding(FrameLayout rootView, LayoutActionbarBinding actionbar,
         MaterialButton continueToAlchemyPayButton, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.continueToAlchemyPayButton = continueToAlchemyPayButton;
      this.progressComponent = progressComponent;
   }

   /**
    * A non-null parent is needed when attachToParent is true, because the root is then added with
    * addView.
    */
   public static FragmentBuyCryptoContinueToAlchemyPayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_buy_crypto_continue_to_alchemy_pay, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentBuyCryptoContinueToAlchemyPayBinding bind(View view) {
      // Each nested check updates id first, so the throw below names the view that failed. For
      // example, it is R.id.continueToAlchemyPayButton when the action bar exists but the button
      // does not.
      int id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(view, id);
      if (actionbar != null) {
         id = R.id.continueToAlchemyPayButton;
         MaterialButton continueToAlchemyPayButton = ViewBindings.findChildViewById(view, id);
         if (continueToAlchemyPayButton != null) {
            id = R.id.progressComponent;
            ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
            if (progressComponent != null) {
               return new FragmentBuyCryptoContinueToAlchemyPayBinding((FrameLayout) view,
                     LayoutActionbarBinding.bind(actionbar), continueToAlchemyPayButton, progressComponent);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
