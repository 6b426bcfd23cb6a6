/*
 * Binds the account cards layout to typed fields. bind looks up each required child under the
 * given view by id and throws through missing on the first one that is absent, naming its
 * resource. When every child is found, it casts the view to the root LinearLayout and builds the
 * binding, whose constructor stores that root twice, as rootView and as container.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import io.mivezo.app.R;

/**
 * View binding for the home's account cards: the email card with its shimmer; the root is the container.
 */
public final class LayoutYourAccountCardsBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LinearLayout container;
   public final ShimmerFrameLayout shimmer;
   public final MaterialCardView contentCardView;
   public final ImageView verifyIcon;
   public final TextView emailDescriptionText;
   public final MaterialButton emailButton;

   public LayoutYourAccountCardsBinding(LinearLayout rootView, ShimmerFrameLayout shimmer, MaterialCardView contentCardView, ImageView verifyIcon, TextView emailDescriptionText, MaterialButton emailButton) {
      this.rootView = rootView;
      // container is the same LinearLayout object as rootView, so anything added through one
      // appears in the other.
      this.container = rootView;
      this.shimmer = shimmer;
      this.contentCardView = contentCardView;
      this.verifyIcon = verifyIcon;
      this.emailDescriptionText = emailDescriptionText;
      this.emailButton = emailButton;
   }

   /**
    * Children are looked up in a fixed order, and the first one missing stops the bind.
    */
   public static LayoutYourAccountCardsBinding bind(View view) {
      // id is reassigned before each lookup, so missing can name whichever id failed.
      int id;
      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(view, id);
      if (shimmer == null) return missing(view, id);
      id = R.id.contentCardView;
      MaterialCardView contentCardView = ViewBindings.findChildViewById(view, id);
      if (contentCardView == null) return missing(view, id);
      id = R.id.verifyIcon;
      ImageView verifyIcon = ViewBindings.findChildViewById(view, id);
      if (verifyIcon == null) return missing(view, id);
      id = R.id.emailDescriptionText;
      TextView emailDescriptionText = ViewBindings.findChildViewById(view, id);
      if (emailDescriptionText == null) return missing(view, id);
      id = R.id.emailButton;
      MaterialButton emailButton = ViewBindings.findChildViewById(view, id);
      if (emailButton == null) return missing(view, id);
      // The cast assumes the bound view is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutYourAccountCardsBinding((LinearLayout) view, shimmer, contentCardView, verifyIcon, emailDescriptionText, emailButton);
   }

   /**
    * It is declared to return the binding so bind can write return missing(...), but it always
    * throws. The message takes the id's full resource name from the view's resources.
    */
   private static LayoutYourAccountCardsBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
