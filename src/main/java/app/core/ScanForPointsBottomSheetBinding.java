/*
 * Holds the views of the scan-for-points bottom sheet, which are passed in already found. The
 * sheet can then set texts, the animation and button listeners without looking the views up again.
 * The constructor only stores the views.
 */
package app.core;

import android.widget.Button;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for the scan-for-points bottom sheet (bottom_sheet_scan_for_points): its two buttons,
 * the text button, the tick animation and the title and subtitle.
 */
public final class ScanForPointsBottomSheetBinding implements ViewBinding {
   public final NestedScrollView rootView;
   public final Button negativeButton;
   public final Button positiveButton;
   public final TextView subtitle;
   public final TextView textButton;
   public final LottieAnimationView tickAnimation;
   public final TextView title;

   public ScanForPointsBottomSheetBinding(NestedScrollView rootView, Button negativeButton, Button positiveButton, TextView subtitle, TextView textButton, LottieAnimationView tickAnimation, TextView title) {
      this.rootView = rootView;
      this.negativeButton = negativeButton;
      this.positiveButton = positiveButton;
      this.subtitle = subtitle;
      this.textButton = textButton;
      this.tickAnimation = tickAnimation;
      this.title = title;
   }

   /**
    * getRoot narrows ViewBinding's return type to NestedScrollView, so callers get the scroll view
    * without a cast.
    */
   @Override
   public NestedScrollView getRoot() {
      return this.rootView;
   }
}
