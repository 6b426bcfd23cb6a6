/*
 * Turns a script's "HH:mm" time of day into the milliseconds to its next occurrence, counted in
 * UTC unless local is set, in which case the device's default time zone is used.
 */
package com.bralatro.mcc.api.scriptprocessor.parser;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Waits until a time of day, "HH:mm", in UTC or, when local is set, in the device's zone. A script
 * run in the background must contain one.
 */
public class WaitUntil extends BaseTest {
    public String time = null;
    public boolean local = false;

    public void setTime(String time) {
        this.time = time;
    }

    public void setLocal(String local) {
        this.local = tryParseBoolean(local);
    }

    /** Milliseconds from now to the next occurrence of time, or -1 when time is missing or malformed. */
    public long getWaitUntilDuration() {
        try {
            // Characters 0 to 1 and 3 to 4 are read, skipping the separator, so "07:05" gives hour
            // 7 and minute 5; a null or too short time throws and ends in -1.
            int hour = Integer.parseInt(time.substring(0, 2));
            int minute = Integer.parseInt(time.substring(3, 5));
            Calendar now = local ? new GregorianCalendar() : new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            Calendar target = (Calendar) now.clone();
            target.set(Calendar.HOUR_OF_DAY, hour);
            target.set(Calendar.MINUTE, minute);
            target.set(Calendar.SECOND, 0);
            target.set(Calendar.MILLISECOND, 0);
            // A target at or before now moves to tomorrow: at 23:50 UTC, "00:10" gives 20 minutes
            // (1,200,000 ms), and at 23:50:30 "23:50" gives just under a full day.
            if (!target.after(now)) target.add(Calendar.DATE, 1);
            return target.getTimeInMillis() - now.getTimeInMillis();
        } catch (Exception e) {
            return -1;
        }
    }
}
