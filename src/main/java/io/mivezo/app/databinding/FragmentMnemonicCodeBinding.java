/*
 * Holds typed references to the mnemonic screen's views, so callers need not look them up by id.
 * inflate builds the fragment_mnemonic_code layout and hands the new root to bind. bind finds each
 * required child and wraps the action bar in its own binding. It then either returns a complete
 * instance or throws naming the first absent view. Every field is final and set once in the
 * constructor, so a binding returned by bind holds no null view.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import io.mivezo.app.R;
import io.mivezo.app.core.components.ProgressComponent;

/**
 * View binding for the screens of the mnemonic: the action bar, title, description, the list of words, the confirm button and the progress overlay.
 */
public final class FragmentMnemonicCodeBinding implements ViewBinding {
   /**
    * Nested binding over the included action bar, built from the child with id actionbar rather
    * than kept as a plain view.
    */
   public final LayoutActionbarBinding actionbar;
   public final TextView title;
   public final TextView description;
   public final RecyclerView recyclerView;
   public final MaterialButton confirmButton;
   public final ProgressComponent progressComponent;
   /**
    * Layout root; bind casts the inflated view to FrameLayout, so a root of another type fails
    * there with a ClassCastException.
    */
   public final FrameLayout rootView;

   public FragmentMnemonicCodeBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, TextView title, TextView description, RecyclerView recyclerView, MaterialButton confirmButton, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.title = title;
      this.description = description;
      this.recyclerView = recyclerView;
      this.confirmButton = confirmButton;
      this.progressComponent = progressComponent;
   }

   public static FragmentMnemonicCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with false still lets parent supply layout params while leaving the view
      // unattached; attachment happens below, so passing true with a null parent fails at addView.
      View view = inflater.inflate(R.layout.fragment_mnemonic_code, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentMnemonicCodeBinding bind(View view) {
      // id always holds the last id tried, so when a lookup returns null the failure message below
      // names exactly that view.
      int id;
      id = R.id.actionbar;
      // findChildViewById returns null when no child has the id; each null skips the remaining
      // lookups and falls through to the throw.
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.title;
         TextView title = ViewBindings.findChildViewById(view, id);
         if (title != null) {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(view, id);
            if (description != null) {
               id = R.id.recyclerView;
               RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
               if (recyclerView != null) {
                  id = R.id.confirmButton;
                  MaterialButton confirmButton = ViewBindings.findChildViewById(view, id);
                  if (confirmButton != null) {
                     id = R.id.progressComponent;
                     ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
                     if (progressComponent != null) {
                        return new FragmentMnemonicCodeBinding((FrameLayout) view, actionbar, title, description, recyclerView, confirmButton, progressComponent);
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null. For example, a layout without confirmButton
      // stops at that step and reports confirmButton, never progressComponent.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final FrameLayout getRoot() {
      return this.rootView;
   }
}
