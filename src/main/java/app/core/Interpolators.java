package app.core;

import com.google.android.material.animation.AnimationUtils;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/** Shared interpolators and an interpolation helper for animations. */
public final class Interpolators {

  /**
   * Shared instances, reused by every caller rather than created per animation.
   */
  public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

  public static final FastOutSlowInInterpolator emphasizedInterpolator = new FastOutSlowInInterpolator();

  public static final FastOutLinearInInterpolator standardInterpolator = new FastOutLinearInInterpolator();

  public static final LinearOutSlowInInterpolator standardDecelerateInterpolator = new LinearOutSlowInInterpolator();

  public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

  /**
   * Linearly interpolate between a start and end value based on a fraction.
   */
  public static float lerp(float startValue, float endValue, float startFraction, float endFraction, float currentFraction) {
    // Fractions outside the range clamp to the nearest end: lerp(0, 10, 0.2, 0.6, 0.1) returns 0,
    // and with 0.8 it returns 10. Inside the range, 0.4 gives rangePercent (0.4-0.2)/(0.6-0.2) =
    // 0.5. If startFraction equals endFraction, the first two branches always return, so there is
    // no division by zero.
    if (currentFraction <= startFraction) {
      return startValue;
    } else if (currentFraction >= endFraction) {
      return endValue;
    } else {
      // Calculate how far we are through the start/end range.
      float rangePercent = (currentFraction - startFraction) / (endFraction - startFraction);
      // Interpolate from startValue to endValue based on that.
      return AnimationUtils.lerp(startValue, endValue, rangePercent);
    }
  }
}
