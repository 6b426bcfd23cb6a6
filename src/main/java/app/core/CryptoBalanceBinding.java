/*
 * Binds the crypto-balance card layout, whose root must be a MaterialCardView. bind() looks up
 * each required child by id, one after another, and builds the binding only when every one is
 * found. The first missing child stops the chain and is reported by its resource name. getRoot()
 * hands back the card.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.mivezo.app.R;

public final class CryptoBalanceBinding implements ViewBinding {
   public final ConstraintLayout cryptoContainer;
   public final ShimmerFrameLayout cryptoShimmer;
   public final RecyclerView cryptosRecyclerView;
   public final ShimmerFrameLayout fiatBalanceShimmer;
   public final TextView fiatBalanceText;
   public final MaterialCardView rootView;
   public final TextView seeMoreCryptoButton;

   public CryptoBalanceBinding(MaterialCardView rootView, ConstraintLayout cryptoContainer, ShimmerFrameLayout cryptoShimmer, RecyclerView cryptosRecyclerView, ShimmerFrameLayout fiatBalanceShimmer, TextView fiatBalanceText, TextView seeMoreCryptoButton) {
      this.rootView = rootView;
      this.cryptoContainer = cryptoContainer;
      this.cryptoShimmer = cryptoShimmer;
      this.cryptosRecyclerView = cryptosRecyclerView;
      this.fiatBalanceShimmer = fiatBalanceShimmer;
      this.fiatBalanceText = fiatBalanceText;
      this.seeMoreCryptoButton = seeMoreCryptoButton;
   }

   /**
    * Casting the root throws ClassCastException if the inflated root is not a MaterialCardView.
    */
   public static CryptoBalanceBinding bind(View view) {
      MaterialCardView cardView = (MaterialCardView)view;
      // id always holds the id being looked up, so when the nested checks fall through it names
      // the first view that was missing.
      int id = R.id.cryptoContainer;
      ConstraintLayout container = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
      if (container != null) {
         // The icon view must exist for binding to succeed.
         id = R.id.cryptoIcon;
         ImageView icon = (ImageView)ViewBindings.findChildViewById(view, id);
         if (icon != null) {
            id = R.id.cryptoShimmer;
            ShimmerFrameLayout shimmer = (ShimmerFrameLayout)ViewBindings.findChildViewById(view, id);
            if (shimmer != null) {
               id = R.id.cryptosRecyclerView;
               RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
               if (recyclerView != null) {
                  id = R.id.fiatBalanceShimmer;
                  ShimmerFrameLayout balanceShimmer = (ShimmerFrameLayout)ViewBindings.findChildViewById(view, id);
                  if (balanceShimmer != null) {
                     id = R.id.fiatBalanceText;
                     TextView balanceText = (TextView)ViewBindings.findChildViewById(view, id);
                     if (balanceText != null) {
                        id = R.id.seeMoreCryptoButton;
                        TextView seeMoreButton = (TextView)ViewBindings.findChildViewById(view, id);
                        if (seeMoreButton != null) {
                           return new CryptoBalanceBinding(cardView, container, shimmer, recyclerView, balanceShimmer, balanceText, seeMoreButton);
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName returns the form package:type/entry. For example, a missing
      // fiatBalanceText gives "Missing required view with ID: <package>:id/fiatBalanceText".
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
