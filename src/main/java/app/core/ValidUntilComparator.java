package app.core;

import java.util.Comparator;

public final class ValidUntilComparator<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        // Ascending by endDate, so operatorAt scans the earliest ranges first.
        return Comparisons.compareValues(((PreviousOperator)first).endDate, ((PreviousOperator)second).endDate);
    }
}
