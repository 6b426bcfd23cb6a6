/*
 * Gives typed access to the intro screen's four views. inflate builds the layout without attaching
 * it, adds it to the parent only when attachToParent is true, and hands the root to bind. bind
 * looks up each child by ID under that root and either returns a complete binding or throws
 * NullPointerException naming the first absent view.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.mivezo.app.R;

/**
 * View binding for the intro screen: the background video and its three buttons.
 */
public final class FragmentIntroBinding implements ViewBinding {
   public final MaterialButton createAccountButton;
   public final VideoView introBackgroundVideo;
   public final MaterialButton languageSelectionButton;
   public final MaterialButton loginButton;
   public final ConstraintLayout rootView;

   /**
    * Stores the given views unchecked; bind is the path that guarantees none is null.
    */
   public FragmentIntroBinding(ConstraintLayout rootView, MaterialButton createAccountButton, VideoView introBackgroundVideo, MaterialButton languageSelectionButton, MaterialButton loginButton) {
      this.rootView = rootView;
      this.createAccountButton = createAccountButton;
      this.introBackgroundVideo = introBackgroundVideo;
      this.languageSelectionButton = languageSelectionButton;
      this.loginButton = loginButton;
   }

   public static FragmentIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the inflated layout root as the returned view, which bind needs; the
      // parent is still used for layout parameters.
      View view = inflater.inflate(R.layout.fragment_intro, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Children are looked up in a fixed order, and the first one missing stops the bind.
    */
   public static FragmentIntroBinding bind(View view) {
      // Lookup order is createAccountButton, introBackgroundVideo, languageSelectionButton,
      // loginButton; if two are missing, only the earlier one in this order is reported.
      int id = R.id.createAccountButton;
      MaterialButton createAccountButton = ViewBindings.findChildViewById(view, id);
      if (createAccountButton != null) {
         id = R.id.introBackgroundVideo;
         VideoView introBackgroundVideo = ViewBindings.findChildViewById(view, id);
         if (introBackgroundVideo != null) {
            id = R.id.languageSelectionButton;
            MaterialButton languageSelectionButton = ViewBindings.findChildViewById(view, id);
            if (languageSelectionButton != null) {
               id = R.id.loginButton;
               MaterialButton loginButton = ViewBindings.findChildViewById(view, id);
               if (loginButton != null) {
                  // The root must be a ConstraintLayout; the cast throws ClassCastException
                  // otherwise.
                  return new FragmentIntroBinding((ConstraintLayout)view, createAccountButton, introBackgroundVideo, languageSelectionButton, loginButton);
               }
            }
         }
      }

      // id still holds the lookup that returned null, so the message names the first missing view.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final ConstraintLayout getRoot() {
      return this.rootView;
   }
}
