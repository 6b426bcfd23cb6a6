/*
 * Orders ActivityTransition objects ascending by activity type, breaking ties by transition type;
 * for example (activity 3, transition 1) sorts before (activity 7, transition 0), and (3, 0) sorts
 * before (3, 1).
 */
package app.core;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class ActivityTransitionComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        ActivityTransition first = (ActivityTransition) left;
        ActivityTransition second = (ActivityTransition) right;
        // Both arguments must be non-null, or Preconditions throws NullPointerException; the casts
        // above already fail with ClassCastException for any other type.
        Preconditions.checkNotNull(first);
        Preconditions.checkNotNull(second);
        int firstPrimary = first.getActivityType();
        int secondPrimary = second.getActivityType();
        if (firstPrimary != secondPrimary) {
            if (firstPrimary >= secondPrimary) {
                return 1;
            }
            return -1;
        } else if (first.getTransitionType() == second.getTransitionType()) {
            return 0;
        } else {
            if (first.getTransitionType() < second.getTransitionType()) {
                return -1;
            }
            return 1;
        }
    }
}
