/*
 * Inflates item_mnemonic_word and binds its two text views to final fields; bind returns only when
 * both are found and otherwise throws, naming the absent id.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

/**
 * View binding for one word of a mnemonic: its box (the root), the word and its position.
 */
public final class ImplementedActionBinding implements ViewBinding {
   /**
    * The root itself, cast from the view in bind, so item_mnemonic_word must have a FrameLayout
    * root; getRoot returns it.
    */
   public final FrameLayout container;
   public final TextView positionTv;
   public final TextView wordTv;

   public ImplementedActionBinding(FrameLayout container, TextView positionTv, TextView wordTv) {
      this.container = container;
      this.positionTv = positionTv;
      this.wordTv = wordTv;
   }

   public static ImplementedActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached to get layout params; it is added to parent only on request, which
      // then needs a non-null parent.
      View view = inflater.inflate(R.layout.item_mnemonic_word, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static ImplementedActionBinding bind(View view) {
      int id = R.id.positionTv;
      TextView positionTv = ViewBindings.findChildViewById(view, id);
      if (positionTv != null) {
         id = R.id.wordTv;
         TextView wordTv = ViewBindings.findChildViewById(view, id);
         if (wordTv != null) {
            return new ImplementedActionBinding((FrameLayout) view, positionTv, wordTv);
         }
      }
      // id holds positionTv if the first lookup failed and wordTv if only the second did.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final FrameLayout getRoot() {
      return this.container;
   }
}
