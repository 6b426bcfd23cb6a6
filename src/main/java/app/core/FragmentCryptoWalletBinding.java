/*
 * Groups the views of one screen into public final fields that the constructor sets once and
 * nothing reassigns. The class does no lookup of its own. The caller must find every child view,
 * build the nested bindings and pass them all in. getRoot only hands back the root it was given.
 */
package app.core;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.mivezo.app.core.components.ProgressComponent;
import io.mivezo.app.databinding.LayoutActionbarBinding;
import io.mivezo.app.databinding.LayoutCreditTransactionsBinding;

/**
 * View binding for the crypto wallet screen (fragment_crypto_wallet); CryptoWalletBindingInflater
 * inflates the layout and builds it.
 */
public final class FragmentCryptoWalletBinding implements ViewBinding {
   /**
    * The root the caller passed in; getRoot returns exactly this reference.
    */
   public final CoordinatorLayout rootView;
   /**
    * actionbar, cryptoBalance and walletActions hold bindings rather than views, so their children
    * are reached through those objects.
    */
   public final LayoutActionbarBinding actionbar;
   public final LinearLayout buyButtonContainer;
   public final CryptoBalanceBinding cryptoBalance;
   public final Button createSSAButton;
   public final ScrollView disabledWalletContainer;
   public final RecyclerView nftRecyclerView;
   public final ProgressComponent progress;
   public final LinearLayout receiveButtonContainer;
   public final SwipeRefreshLayout refresh;
   public final NestedScrollView scrollView;
   public final TextView seeMoreNftButton;
   public final LinearLayout sendButtonContainer;
   public final LinearLayout stakeButtonContainer;
   public final LayoutCreditTransactionsBinding walletActions;

   /**
    * Stores each argument as given, with no null checks, so a null argument only shows up when a
    * caller later dereferences that field.
    */
   public FragmentCryptoWalletBinding(CoordinatorLayout rootView, LayoutActionbarBinding actionbar, LinearLayout buyButtonContainer, CryptoBalanceBinding cryptoBalance, Button createSSAButton, ScrollView disabledWalletContainer, RecyclerView nftRecyclerView, ProgressComponent progress, LinearLayout receiveButtonContainer, SwipeRefreshLayout refresh, NestedScrollView scrollView, TextView seeMoreNftButton, LinearLayout sendButtonContainer, LinearLayout stakeButtonContainer, LayoutCreditTransactionsBinding walletActions) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.buyButtonContainer = buyButtonContainer;
      this.cryptoBalance = cryptoBalance;
      this.createSSAButton = createSSAButton;
      this.disabledWalletContainer = disabledWalletContainer;
      this.nftRecyclerView = nftRecyclerView;
      this.progress = progress;
      this.receiveButtonContainer = receiveButtonContainer;
      this.refresh = refresh;
      this.scrollView = scrollView;
      this.seeMoreNftButton = seeMoreNftButton;
      this.sendButtonContainer = sendButtonContainer;
      this.stakeButtonContainer = stakeButtonContainer;
      this.walletActions = walletActions;
   }

   /**
    * Returns the stored root without any lookup; the covariant CoordinatorLayout return type lets
    * callers use that class's methods without a cast.
    */
   @Override
   public final CoordinatorLayout getRoot() {
      return this.rootView;
   }
}
