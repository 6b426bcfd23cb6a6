/*
 * Holds typed references to the seed-words screen's views once they are inflated. inflate builds
 * the tree and passes its root to bind. bind looks up each child by id in a fixed order, stops at
 * the first one that is absent, and builds the binding only when all are present. The nested
 * action bar is wrapped by LayoutActionbarBinding.bind, so callers reach its views through the
 * actionbar field, and getRoot returns the FrameLayout root.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;
import io.mivezo.app.core.components.ProgressComponent;

/**
 * View binding for the seed-words screen: the action bar, the list of (hidden) words, the view and print-paper-wallet buttons and the progress overlay.
 */
public final class FragmentSeedWordsBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   public final RecyclerView recyclerView;
   public final MaterialButton viewSeedWordsButton;
   public final MaterialButton printPaperWalletButton;
   public final ProgressComponent progressComponent;
   public final FrameLayout rootView;

   public FragmentSeedWordsBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, RecyclerView recyclerView, MaterialButton viewSeedWordsButton, MaterialButton printPaperWalletButton, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.recyclerView = recyclerView;
      this.viewSeedWordsButton = viewSeedWordsButton;
      this.printPaperWalletButton = printPaperWalletButton;
      this.progressComponent = progressComponent;
   }

   public static FragmentSeedWordsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false makes inflate return the inflated root itself, which bind needs, while
      // parent still supplies suitable layout parameters.
      View view = inflater.inflate(R.layout.fragment_seed_words, parent, false);
      // If attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentSeedWordsBinding bind(View view) {
      // id always holds the most recent id looked up, so when a lookup fails, the error below
      // names exactly that view.
      int id;
      id = R.id.actionbar;
      // findChildViewById searches the descendants of the root's children, ignoring visibility,
      // and returns null when none has the id.
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         // The action bar is bound as soon as it is found, before the remaining lookups, so
         // anything its own bind throws surfaces before the later ids are checked.
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.recyclerView;
         RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
         if (recyclerView != null) {
            id = R.id.viewSeedWordsButton;
            MaterialButton viewSeedWordsButton = ViewBindings.findChildViewById(view, id);
            if (viewSeedWordsButton != null) {
               id = R.id.printPaperWalletButton;
               MaterialButton printPaperWalletButton = ViewBindings.findChildViewById(view, id);
               if (printPaperWalletButton != null) {
                  id = R.id.progressComponent;
                  ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
                  if (progressComponent != null) {
                     // All five lookups succeeded. The root cast throws ClassCastException if the
                     // layout root is not a FrameLayout.
                     return new FragmentSeedWordsBinding((FrameLayout) view, actionbar, recyclerView, viewSeedWordsButton, printPaperWalletButton, progressComponent);
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. For example, if printPaperWalletButton is
      // absent, id still equals R.id.printPaperWalletButton, progressComponent is never searched,
      // and the message ends with a name of the form package:id/printPaperWalletButton.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
