/*
 * Binds an already inflated leaderboard block to its title, shimmer, recycler and error text. With
 * no inflate and a private constructor, bind is the only entry. It borrows the package-private
 * required from LayoutCreditTransactionsBinding, which throws naming the first missing id.
 */
package io.mivezo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.mivezo.app.R;

/**
 * View binding for the scan leaderboard block (layout_scan_for_points_leaderboard): its title, the
 * list with its shimmer and the error text.
 */
public final class LayoutScanForPointsLeaderboardBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final TextView leaderboardTitle;
   public final ShimmerFrameLayout leaderboardShimmer;
   /**
    * Uses the same recyclerView id as LayoutCreditTransactionsBinding; lookups are confined to the
    * bound view's children, so the two do not clash.
    */
   public final RecyclerView recyclerView;
   public final TextView errorComponent;

   private LayoutScanForPointsLeaderboardBinding(LinearLayout rootView, TextView leaderboardTitle, ShimmerFrameLayout leaderboardShimmer, RecyclerView recyclerView, TextView errorComponent) {
      this.rootView = rootView;
      this.leaderboardTitle = leaderboardTitle;
      this.leaderboardShimmer = leaderboardShimmer;
      this.recyclerView = recyclerView;
      this.errorComponent = errorComponent;
   }

   public static LayoutScanForPointsLeaderboardBinding bind(View view) {
      // Lookups run in argument order title, shimmer, recycler, error, so with the shimmer and the
      // error both absent only the shimmer's id is named. The root must be a LinearLayout for the
      // cast.
      return new LayoutScanForPointsLeaderboardBinding((LinearLayout) view,
            LayoutCreditTransactionsBinding.required(view, R.id.leaderboardTitle),
            LayoutCreditTransactionsBinding.required(view, R.id.leaderboardShimmer),
            LayoutCreditTransactionsBinding.required(view, R.id.recyclerView),
            LayoutCreditTransactionsBinding.required(view, R.id.errorComponent));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
