/*
 * Binds the scan leaderboard screen built from fragment_scan_for_points_leaderboard. inflate
 * creates the layout and defers to bind, which makes one constructor call. Each of its arguments
 * fetches a child through LayoutCreditTransactionsBinding.required with this screen's ids. Two
 * children become nested bindings: the action bar and the leaderboardContent block. The
 * constructor is private, so bind is the only way to build an instance.
 */
package io.mivezo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.mivezo.app.R;

/**
 * View binding for the scan leaderboard screen: the user's name, ranking and points with their
 * shimmers, the points info button, the mode switch and the leaderboard block.
 */
public final class FragmentScanForPointsLeaderboardBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   /**
    * Each shimmer sits in its own field next to the text view it pairs with by name; the binding
    * does not link them.
    */
   public final ShimmerFrameLayout usernameShimmer;
   public final TextView username;
   public final ShimmerFrameLayout leaderboardRankingShimmer;
   public final TextView leaderboardRanking;
   public final ShimmerFrameLayout userPointsShimmer;
   public final TextView userPoints;
   public final ImageView pointsInfoButton;
   public final Button switchLeaderboardViewButton;
   /**
    * Nested binding over the leaderboard block, so that block's own children are reached through
    * this field rather than from the root.
    */
   public final LayoutScanForPointsLeaderboardBinding leaderboardContent;

   private FragmentScanForPointsLeaderboardBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, ShimmerFrameLayout usernameShimmer, TextView username, ShimmerFrameLayout leaderboardRankingShimmer, TextView leaderboardRanking, ShimmerFrameLayout userPointsShimmer, TextView userPoints, ImageView pointsInfoButton, Button switchLeaderboardViewButton, LayoutScanForPointsLeaderboardBinding leaderboardContent) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.usernameShimmer = usernameShimmer;
      this.username = username;
      this.leaderboardRankingShimmer = leaderboardRankingShimmer;
      this.leaderboardRanking = leaderboardRanking;
      this.userPointsShimmer = userPointsShimmer;
      this.userPoints = userPoints;
      this.pointsInfoButton = pointsInfoButton;
      this.switchLeaderboardViewButton = switchLeaderboardViewButton;
      this.leaderboardContent = leaderboardContent;
   }

   /**
    * parent only supplies layout params during inflation; addView attaches the root only when
    * attachToParent is true.
    */
   public static FragmentScanForPointsLeaderboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_scan_for_points_leaderboard, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Java evaluates arguments left to right, so the LinearLayout cast of the root runs first, then
    * the children are fetched in listed order starting with the action bar. A wrong root type
    * therefore fails before any lookup.
    */
   public static FragmentScanForPointsLeaderboardBinding bind(View view) {
      return new FragmentScanForPointsLeaderboardBinding((LinearLayout) view,
            LayoutActionbarBinding.bind(LayoutCreditTransactionsBinding.required(view, R.id.actionbar)),
            LayoutCreditTransactionsBinding.required(view, R.id.usernameShimmer), LayoutCreditTransactionsBinding.required(view, R.id.username),
            LayoutCreditTransactionsBinding.required(view, R.id.leaderboardRankingShimmer), LayoutCreditTransactionsBinding.required(view, R.id.leaderboardRanking),
            LayoutCreditTransactionsBinding.required(view, R.id.userPointsShimmer), LayoutCreditTransactionsBinding.required(view, R.id.userPoints),
            LayoutCreditTransactionsBinding.required(view, R.id.pointsInfoButton), LayoutCreditTransactionsBinding.required(view, R.id.switchLeaderboardViewButton),
            LayoutScanForPointsLeaderboardBinding.bind(LayoutCreditTransactionsBinding.required(view, R.id.leaderboardContent)));
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
