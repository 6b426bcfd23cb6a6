/*
 * Turns an epoch-millisecond timestamp into a Ktor GMTDate by reading each field from a GMT
 * Calendar; a null timestamp leaves the calendar at the current time.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import io.ktor.util.date.GMTDate;
import io.ktor.util.date.Month;
import io.ktor.util.date.WeekDay;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class GmtDateUtils {
    public static final TimeZone GMT_ZONE = TimeZone.getTimeZone("GMT");

    public static final GMTDate toGmtDate(Long timestamp) {
        Calendar gmtCalendar = Calendar.getInstance(GMT_ZONE, Locale.ROOT);
        Intrinsics.checkNotNull(gmtCalendar);
        if (timestamp != null) {
            gmtCalendar.setTimeInMillis(timestamp.longValue());
        }
        // Calendar counts days from Sunday = 1; shift so Monday becomes index 0
        WeekDay weekDay = WeekDay.values()[(gmtCalendar.get(7) + 7 - 2) % 7];
        // Calendar months are zero-based, so January is 0 and maps to the first Month entry.
        Month month = Month.values()[gmtCalendar.get(2)];
        return new GMTDate(gmtCalendar.get(13), gmtCalendar.get(12), gmtCalendar.get(11), weekDay, gmtCalendar.get(5), gmtCalendar.get(6), month, gmtCalendar.get(1), gmtCalendar.getTimeInMillis());
    }
}
