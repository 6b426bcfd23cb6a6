/*
 * Wraps the seed-words layout so its list, press-and-hold button and progress overlay are
 * reachable as fields. inflate builds R.layout.fragment_view_seed_words and passes the root to
 * bind. bind checks the action bar, the RecyclerView, the button and the progress component in
 * that order and wraps the action bar in LayoutActionbarBinding. It builds the binding only when
 * all four are present; otherwise it throws a NullPointerException naming the first one missing.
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
 * View binding for the screen that shows the seed words: the action bar, the list of words, the press-and-hold button that unmasks them and the progress overlay.
 */
public final class FragmentViewSeedWordsBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   /**
    * Only the RecyclerView itself is bound; no adapter or item views are part of this binding.
    */
   public final RecyclerView recyclerView;
   public final MaterialButton pressAndHoldButton;
   public final ProgressComponent progressComponent;
   public final FrameLayout rootView;

   public FragmentViewSeedWordsBinding(FrameLayout rootView, LayoutActionbarBinding actionbar, RecyclerView recyclerView, MaterialButton pressAndHoldButton, ProgressComponent progressComponent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.recyclerView = recyclerView;
      this.pressAndHoldButton = pressAndHoldButton;
      this.progressComponent = progressComponent;
   }

   /**
    * parent must be non-null when attachToParent is true, since addView is called on it; inflation
    * itself never attaches, so bind always receives the layout's root.
    */
   public static FragmentViewSeedWordsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_view_seed_words, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentViewSeedWordsBinding bind(View view) {
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
         id = R.id.recyclerView;
         RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
         if (recyclerView != null) {
            id = R.id.pressAndHoldButton;
            MaterialButton pressAndHoldButton = ViewBindings.findChildViewById(view, id);
            if (pressAndHoldButton != null) {
               id = R.id.progressComponent;
               ProgressComponent progressComponent = ViewBindings.findChildViewById(view, id);
               if (progressComponent != null) {
                  // Reached only after all four lookups succeed; the cast to FrameLayout throws if
                  // the layout's root is of another type.
                  return new FragmentViewSeedWordsBinding((FrameLayout) view, actionbar, recyclerView, pressAndHoldButton, progressComponent);
               }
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
