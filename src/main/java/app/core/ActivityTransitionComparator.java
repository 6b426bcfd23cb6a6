package app.core;

import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

/**
 * Orders by b ascending, then by d ascending. Null elements fail the precondition checks before
 * any field is read.
 */
public final class ActivityTransitionComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        ActivityTransition first = (ActivityTransition) left;
        ActivityTransition second = (ActivityTransition) right;
        Preconditions.checkNotNull(first);
        Preconditions.checkNotNull(second);
        int firstPrimary = first.b;
        int secondPrimary = second.b;
        if (firstPrimary != secondPrimary) {
            if (firstPrimary >= secondPrimary) {
                return 1;
            }
            return -1;
        } else if (first.d == second.d) {
            return 0;
        } else {
            if (first.d < second.d) {
                return -1;
            }
            return 1;
        }
    }
}
