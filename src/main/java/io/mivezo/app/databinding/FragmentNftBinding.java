/*
 * Holds the views of the NFT detail screen: the action bar binding, copy actions for the encoded
 * value, fingerprint and policy, the image with its error block, text fields for the NFT's
 * details, and the metadata button. Unlike the sibling bindings it has no inflate or bind. Whoever
 * constructs it must find every child itself and pass them in the constructor's order.
 */
package io.mivezo.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for the NFT detail screen (fragment_nft); NftFragmentBindingInflater builds it. */
public final class FragmentNftBinding implements ViewBinding {
   /**
    * Returned by getRoot as the single view that stands for the whole screen.
    */
   public final CoordinatorLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final TextView copyEncoded;
   public final TextView copyFingerprint;
   public final TextView copyPolicy;
   public final TextView encodedTitle;
   public final TextView nftDescription;
   public final TextView nftEncoded;
   public final TextView nftFingerprint;
   /**
    * nftImage and nftImageError are separate views; the binding does not switch between them, so
    * their visibility is left to its users.
    */
   public final ImageView nftImage;
   public final LinearLayout nftImageError;
   public final TextView nftMintedDate;
   public final TextView nftNameDescription;
   public final TextView nftPolicyId;
   public final TextView nftQuantity;
   public final TextView nftStorage;
   public final TextView nftTitle;
   public final Button viewNftMetadata;

   /**
    * Stores each argument as is with no null checks, so a null passed here surfaces only when that
    * field is used.
    */
   public FragmentNftBinding(CoordinatorLayout rootView, LayoutActionbarBinding actionbar, TextView copyEncoded, TextView copyFingerprint, TextView copyPolicy, TextView encodedTitle, TextView nftDescription, TextView nftEncoded, TextView nftFingerprint, ImageView nftImage, LinearLayout nftImageError, TextView nftMintedDate, TextView nftNameDescription, TextView nftPolicyId, TextView nftQuantity, TextView nftStorage, TextView nftTitle, Button viewNftMetadata) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.copyEncoded = copyEncoded;
      this.copyFingerprint = copyFingerprint;
      this.copyPolicy = copyPolicy;
      this.encodedTitle = encodedTitle;
      this.nftDescription = nftDescription;
      this.nftEncoded = nftEncoded;
      this.nftFingerprint = nftFingerprint;
      this.nftImage = nftImage;
      this.nftImageError = nftImageError;
      this.nftMintedDate = nftMintedDate;
      this.nftNameDescription = nftNameDescription;
      this.nftPolicyId = nftPolicyId;
      this.nftQuantity = nftQuantity;
      this.nftStorage = nftStorage;
      this.nftTitle = nftTitle;
      this.viewNftMetadata = viewNftMetadata;
   }

   @Override
   public final CoordinatorLayout getRoot() {
      return this.rootView;
   }
}
