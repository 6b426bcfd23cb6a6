/*
 * Looks up the action bar and a MaterialButton in the inflated fragment_email_us_sent layout and
 * keeps them, with the LinearLayout root, in final fields. inflate builds the view tree and hands
 * it to bind. bind either returns a complete binding or throws, naming the first id it could not
 * find.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.mivezo.app.R;

/**
 * View binding for the "email sent" screen: the action bar and the done button.
 */
public final class FragmentEmailUsSentBinding implements ViewBinding {
   public final LayoutActionbarBinding actionbar;
   public final MaterialButton doneButton;
   public final LinearLayout rootView;

   /**
    * Stores the views as given without any checks, so only bind guarantees that they are non-null.
    */
   public FragmentEmailUsSentBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, MaterialButton doneButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.doneButton = doneButton;
   }

   public static FragmentEmailUsSentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_email_us_sent, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentEmailUsSentBinding bind(View view) {
      // id always holds the id being looked up, so a failed lookup names that view in the
      // exception; a missing doneButton gives a message ending in id/doneButton.
      int id = R.id.actionbar;
      View actionbar = ViewBindings.findChildViewById(view, id);
      if (actionbar != null) {
         LayoutActionbarBinding actionbarBinding = LayoutActionbarBinding.bind(actionbar);
         id = R.id.doneButton;
         MaterialButton doneButton = ViewBindings.findChildViewById(view, id);
         if (doneButton != null) {
            return new FragmentEmailUsSentBinding((LinearLayout)view, actionbarBinding, doneButton);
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
