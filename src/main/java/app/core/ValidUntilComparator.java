/*
 * Orders PreviousOperator entries by ascending end date for LogServer.operatorAt; compareValues
 * places null before any non-null date.
 */
package app.core;

import kotlin.comparisons.ComparisonsKt;
import com.appmattus.certificatetransparency.loglist.PreviousOperator;
import java.util.Comparator;

public final class ValidUntilComparator<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((PreviousOperator)first).getEndDate(), ((PreviousOperator)second).getEndDate());
    }
}
