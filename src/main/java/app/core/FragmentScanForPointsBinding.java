/*
 * Resolves 17 required children of one layout, wrapping the included action bar in its own
 * binding, and stores them with the root in final fields. inflate inflates the layout and hands
 * the root to bind. bind returns an instance only when every lookup found its view; otherwise it
 * throws through missing with the first absent id. Nothing here shows, hides or fills these views;
 * the class only gives callers typed references.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import io.mivezo.app.R;
import io.mivezo.app.databinding.LayoutActionbarBinding;

/**
 * View binding for the home's scan-for-points screen: the user's points and ranking, the scan buttons and countdown, and the cards to the leaderboard and guide.
 */
public final class FragmentScanForPointsBinding implements ViewBinding {
   /**
    * The view passed to bind, cast to LinearLayout last; getRoot returns it.
    */
   public final LinearLayout rootView;
   public final LayoutActionbarBinding actionbar;
   public final NestedScrollView scrollView;
   /**
    * userPoints and leaderboardRanking are held apart from their shimmer layouts; bind finds all
    * four by their own ids and does not check how they nest.
    */
   public final TextView userPoints;
   public final ShimmerFrameLayout userPointsShimmer;
   public final TextView leaderboardRanking;
   public final ShimmerFrameLayout leaderboardRankingShimmer;
   public final ImageView pointsInfoButton;
   public final ImageView whiteHexOverlay;
   /**
    * scanContainer, scanningContainer and scanCompleteContainer are three separate required
    * containers, each with its own id; this class sets no visibility on them.
    */
   public final LinearLayout scanContainer;
   public final TextView countdown;
   public final LinearLayout scanningContainer;
   public final MaterialButton scanningButton;
   public final LinearLayout scanCompleteContainer;
   public final MaterialButton launchScanButton;
   public final MaterialCardView leaderboardCard;
   public final MaterialCardView scanForPointsGuideCard;
   public final MaterialButton convertYourCreditsButton;

   /**
    * Assigns the 18 arguments in order without checks; many share a type (four LinearLayout, three
    * MaterialButton, three TextView), so a swapped pair still compiles.
    */
   public FragmentScanForPointsBinding(LinearLayout rootView, LayoutActionbarBinding actionbar, NestedScrollView scrollView, TextView userPoints, ShimmerFrameLayout userPointsShimmer, TextView leaderboardRanking, ShimmerFrameLayout leaderboardRankingShimmer, ImageView pointsInfoButton, ImageView whiteHexOverlay, LinearLayout scanContainer, TextView countdown, LinearLayout scanningContainer, MaterialButton scanningButton, LinearLayout scanCompleteContainer, MaterialButton launchScanButton, MaterialCardView leaderboardCard, MaterialCardView scanForPointsGuideCard, MaterialButton convertYourCreditsButton) {
      this.rootView = rootView;
      this.actionbar = actionbar;
      this.scrollView = scrollView;
      this.userPoints = userPoints;
      this.userPointsShimmer = userPointsShimmer;
      this.leaderboardRanking = leaderboardRanking;
      this.leaderboardRankingShimmer = leaderboardRankingShimmer;
      this.pointsInfoButton = pointsInfoButton;
      this.whiteHexOverlay = whiteHexOverlay;
      this.scanContainer = scanContainer;
      this.countdown = countdown;
      this.scanningContainer = scanningContainer;
      this.scanningButton = scanningButton;
      this.scanCompleteContainer = scanCompleteContainer;
      this.launchScanButton = launchScanButton;
      this.leaderboardCard = leaderboardCard;
      this.scanForPointsGuideCard = scanForPointsGuideCard;
      this.convertYourCreditsButton = convertYourCreditsButton;
   }

   /**
    * parent is used only for the root's layout params during inflation; addView then attaches the
    * root when attachToParent is true, so parent must be non-null in that case.
    */
   public static FragmentScanForPointsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(R.layout.fragment_scan_for_points, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   /**
    * Children are looked up in a fixed order, and the first one missing stops the bind.
    */
   public static FragmentScanForPointsBinding bind(View view) {
      // id always holds the lookup in progress, which is what missing reports; e.g. with countdown
      // absent, the error names countdown and none of the seven later ids is looked up.
      int id;
      id = R.id.actionbar;
      // Only the children of view are searched, so a view that is not a ViewGroup yields null here
      // and fails on this first id.
      View actionbarView = ViewBindings.findChildViewById(view, id);
      if (actionbarView == null) return missing(view, id);
      // The nested binding is built only after the null check, from the action bar view that was
      // found.
      LayoutActionbarBinding actionbar = LayoutActionbarBinding.bind(actionbarView);
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) return missing(view, id);
      id = R.id.userPoints;
      // The generic lookup is cast at this assignment, so a view with this id but another class
      // throws ClassCastException here, not the missing-view error.
      TextView userPoints = ViewBindings.findChildViewById(view, id);
      if (userPoints == null) return missing(view, id);
      id = R.id.userPointsShimmer;
      ShimmerFrameLayout userPointsShimmer = ViewBindings.findChildViewById(view, id);
      if (userPointsShimmer == null) return missing(view, id);
      id = R.id.leaderboardRanking;
      TextView leaderboardRanking = ViewBindings.findChildViewById(view, id);
      if (leaderboardRanking == null) return missing(view, id);
      id = R.id.leaderboardRankingShimmer;
      ShimmerFrameLayout leaderboardRankingShimmer = ViewBindings.findChildViewById(view, id);
      if (leaderboardRankingShimmer == null) return missing(view, id);
      id = R.id.pointsInfoButton;
      ImageView pointsInfoButton = ViewBindings.findChildViewById(view, id);
      if (pointsInfoButton == null) return missing(view, id);
      id = R.id.whiteHexOverlay;
      ImageView whiteHexOverlay = ViewBindings.findChildViewById(view, id);
      if (whiteHexOverlay == null) return missing(view, id);
      id = R.id.scanContainer;
      LinearLayout scanContainer = ViewBindings.findChildViewById(view, id);
      if (scanContainer == null) return missing(view, id);
      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(view, id);
      if (countdown == null) return missing(view, id);
      id = R.id.scanningContainer;
      LinearLayout scanningContainer = ViewBindings.findChildViewById(view, id);
      if (scanningContainer == null) return missing(view, id);
      id = R.id.scanningButton;
      MaterialButton scanningButton = ViewBindings.findChildViewById(view, id);
      if (scanningButton == null) return missing(view, id);
      id = R.id.scanCompleteContainer;
      LinearLayout scanCompleteContainer = ViewBindings.findChildViewById(view, id);
      if (scanCompleteContainer == null) return missing(view, id);
      id = R.id.launchScanButton;
      MaterialButton launchScanButton = ViewBindings.findChildViewById(view, id);
      if (launchScanButton == null) return missing(view, id);
      id = R.id.leaderboardCard;
      MaterialCardView leaderboardCard = ViewBindings.findChildViewById(view, id);
      if (leaderboardCard == null) return missing(view, id);
      id = R.id.scanForPointsGuideCard;
      MaterialCardView scanForPointsGuideCard = ViewBindings.findChildViewById(view, id);
      if (scanForPointsGuideCard == null) return missing(view, id);
      id = R.id.convertYourCreditsButton;
      MaterialButton convertYourCreditsButton = ViewBindings.findChildViewById(view, id);
      if (convertYourCreditsButton == null) return missing(view, id);
      // Reached only after all 17 lookups; the LinearLayout cast of view comes last, so a root of
      // another type fails with ClassCastException after every child was found.
      return new FragmentScanForPointsBinding((LinearLayout) view, actionbar, scrollView, userPoints, userPointsShimmer, leaderboardRanking, leaderboardRankingShimmer, pointsInfoButton, whiteHexOverlay, scanContainer, countdown, scanningContainer, scanningButton, scanCompleteContainer, launchScanButton, leaderboardCard, scanForPointsGuideCard, convertYourCreditsButton);
   }

   /**
    * Always throws a NullPointerException whose message ends with the resource name of id; the
    * binding return type exists so that bind can return the call.
    */
   private static FragmentScanForPointsBinding missing(View view, int id) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   /**
    * Returns the stored root with no lookup; the LinearLayout return type narrows the ViewBinding
    * method.
    */
   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
