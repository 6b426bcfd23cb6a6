/*
 * View binding for the add-tokens bottom sheet. inflate builds the layout, and bind finds the
 * three required children and fails at once if one is missing. getRoot returns the sheet's
 * LinearLayout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import io.mivezo.app.R;

/**
 * View binding for the send flow's add-tokens sheet: the token list with its select-all box, and the
 * add button.
 */
public final class CryptoItemBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final CheckBox selectAllTokensCheckBox;
   public final RecyclerView tokensRecyclerView;
   public final MaterialButton addButton;

   public CryptoItemBinding(LinearLayout rootView, CheckBox selectAllTokensCheckBox, RecyclerView tokensRecyclerView,
         MaterialButton addButton) {
      this.rootView = rootView;
      this.selectAllTokensCheckBox = selectAllTokensCheckBox;
      this.tokensRecyclerView = tokensRecyclerView;
      this.addButton = addButton;
   }

   public static CryptoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates the view detached and attaches it by hand, so the binding returned is the same
      // whether or not attachToParent is set; parent must be non-null when attaching.
      View view = inflater.inflate(R.layout.bottom_sheet_add_tokens, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static CryptoItemBinding bind(View view) {
      // id is moved on before each lookup, so on failure it holds the id of the first view that
      // was not found.
      int id = R.id.selectAllTokensCheckBox;
      CheckBox selectAllTokensCheckBox = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (selectAllTokensCheckBox != null) {
         id = R.id.tokensRecyclerView;
         RecyclerView tokensRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
         if (tokensRecyclerView != null) {
            id = R.id.addButton;
            MaterialButton addButton = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (addButton != null) {
               // The root is cast to LinearLayout, so a layout with another root type fails here
               // with ClassCastException.
               return new CryptoItemBinding((LinearLayout) view, selectAllTokensCheckBox, tokensRecyclerView, addButton);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      // Reports the missing child's resource name instead of returning a partial binding.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
