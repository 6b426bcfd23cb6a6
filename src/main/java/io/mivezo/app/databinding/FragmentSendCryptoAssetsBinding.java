/*
 * Binds the asset-choice step of the send flow: three tab labels, a select-all checkbox with its
 * separate label, two included list layouts for tokens and NFTs, and the next button. bind looks
 * up each id in order and keeps the included layouts as plain views until every lookup has
 * succeeded. It then wraps them with their own binding classes and returns the whole set. getRoot
 * gives back the root LinearLayout.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.mivezo.app.R;

/**
 * View binding for the send flow's asset choice: the tabs, the token and NFT lists, the select-all box and the next button.
 */
public final class FragmentSendCryptoAssetsBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final TextView allTab;
   public final TextView tokensTab;
   public final TextView nftsTab;
   public final CheckBox selectAllCheckBox;
   /**
    * The checkbox text lives in its own TextView with its own id, not inside the CheckBox, so both
    * ids must exist for bind to succeed.
    */
   public final TextView selectAllCheckBoxText;
   /**
    * Binding of the included token list. Views nested in that layout are reached through this
    * object's fields, not through this class.
    */
   public final LayoutSendTokensListBinding tokensLayout;
   /**
    * Binding of the included NFT list, built the same way as tokensLayout from the nftsLayout
    * child.
    */
   public final LayoutSendNftsListBinding nftsLayout;
   public final MaterialButton nextButton;

   public FragmentSendCryptoAssetsBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, TextView allTab, TextView tokensTab, TextView nftsTab, CheckBox selectAllCheckBox, TextView selectAllCheckBoxText, LayoutSendTokensListBinding tokensLayout, LayoutSendNftsListBinding nftsLayout, MaterialButton nextButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.allTab = allTab;
      this.tokensTab = tokensTab;
      this.nftsTab = nftsTab;
      this.selectAllCheckBox = selectAllCheckBox;
      this.selectAllCheckBoxText = selectAllCheckBoxText;
      this.tokensLayout = tokensLayout;
      this.nftsLayout = nftsLayout;
      this.nextButton = nextButton;
   }

   public static FragmentSendCryptoAssetsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so that inflate returns the layout root, which bind casts to
      // LinearLayout.
      View view = inflater.inflate(R.layout.fragment_send_crypto_assets, parent, false);
      // parent must be non-null when attachToParent is true.
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public static FragmentSendCryptoAssetsBinding bind(View view) {
      // Tracks the id being looked up, so that the failure message names the first child that is
      // absent.
      int id;
      id = R.id.actionbar;
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView != null) {
         id = R.id.allTab;
         TextView allTab = ViewBindings.findChildViewById(view, id);
         if (allTab != null) {
            id = R.id.tokensTab;
            TextView tokensTab = ViewBindings.findChildViewById(view, id);
            if (tokensTab != null) {
               id = R.id.nftsTab;
               TextView nftsTab = ViewBindings.findChildViewById(view, id);
               if (nftsTab != null) {
                  id = R.id.selectAllCheckBox;
                  CheckBox selectAllCheckBox = ViewBindings.findChildViewById(view, id);
                  if (selectAllCheckBox != null) {
                     id = R.id.selectAllCheckBoxText;
                     TextView selectAllCheckBoxText = ViewBindings.findChildViewById(view, id);
                     if (selectAllCheckBoxText != null) {
                        id = R.id.tokensLayout;
                        // Kept as a plain View. LayoutSendTokensListBinding.bind runs on it only
                        // in the constructor call below, after all the outer lookups have passed.
                        View tokensLayoutView = ViewBindings.findChildViewById(view, id);
                        if (tokensLayoutView != null) {
                           id = R.id.nftsLayout;
                           View nftsLayoutView = ViewBindings.findChildViewById(view, id);
                           if (nftsLayoutView != null) {
                              id = R.id.nextButton;
                              MaterialButton nextButton = ViewBindings.findChildViewById(view, id);
                              if (nextButton != null) {
                                 // The three nested bind calls run as arguments in the order
                                 // actionbar, tokensLayout, nftsLayout. Anything they throw can
                                 // only come after every outer id has been confirmed.
                                 return new FragmentSendCryptoAssetsBinding((LinearLayout) view, LayoutActionbarBinding.bind(actionbarView), allTab, tokensTab, nftsTab, selectAllCheckBox, selectAllCheckBoxText, LayoutSendTokensListBinding.bind(tokensLayoutView), LayoutSendNftsListBinding.bind(nftsLayoutView), nextButton);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only on a null lookup. For example, if nftsTab is absent, selectAllCheckBox and
      // everything after it are never searched, and the message names package:id/nftsTab.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
