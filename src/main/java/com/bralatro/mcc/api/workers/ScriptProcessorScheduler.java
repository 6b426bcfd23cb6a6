/*
 * Decides when ScriptWorker runs and hands that decision to WorkManager under one fixed unique
 * work name. isScheduledWithRandomizerToRunNow reads a daily start time, an end time and a
 * periodicity from the parsed script, then checks whether now lies inside that window. It then
 * calls schedulePeriodicRun either for an immediate start or with a delay up to the next window
 * start plus a random share of the periodicity. schedulePeriodicRun clamps the delay and the
 * interval before enqueueing a periodic request; enqueueOneTimeWorkRequest enqueues a single
 * delayed run under the same name.
 */
package com.bralatro.mcc.api.workers;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.bralatro.mcc.api.scriptprocessor.parser.ScriptProcessorXmlParser;
import com.bralatro.mcc.api.tools.BralatroTools;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import app.core.TimeOffsetManager;
import androidx.work.impl.WorkManagerImpl;

public final class ScriptProcessorScheduler {
    public final Context appContext;

    public ScriptProcessorScheduler(Context context) {
        this.appContext = context;
    }

    /**
     * Returns true only when the randomizer is set up and now lies inside the window; when the
     * randomizer is not set up, nothing is scheduled and the result is false.
     */
    public final boolean isScheduledWithRandomizerToRunNow(ScriptProcessorXmlParser parser, boolean forceReschedule) {
        boolean isScheduledWithRandomizerToRunNow = false;
        //make sure test is configured to use randomizer
        if (parser.isRandomizerSetUp()) {
            boolean setUsingLocalTime;
            Calendar calendarEnd;
            Calendar calendarStart;
            long periodicity;
            // Local times are used only when both the local start and the local end are present;
            // otherwise the UTC strings are read and every calendar is built in UTC.
            if (parser.getStartTimeLocal() != null && parser.getEndTimeLocal() != null) {
                setUsingLocalTime = true;
                BralatroTools.log(ScriptProcessorScheduler.class.getName(),
                        "Scheduling the test script using local time");
            } else {
                setUsingLocalTime = false;
                BralatroTools.log(ScriptProcessorScheduler.class.getName(),
                        "Scheduling the test script using UTC time");
            }
            // Periodicity must be a decimal count of milliseconds; a non-numeric value throws
            // NumberFormatException out of this method.
            periodicity = Long.parseLong(parser.getPeriodicity()); //in milliseconds
            //use relative date values from today in calendar
            Calendar calendarCurrentTime = setUsingLocalTime ? new GregorianCalendar() :
                    new GregorianCalendar(java.util.TimeZone.getTimeZone("UTC"));
            //schedule the start time for the test script
            String startHourStr = setUsingLocalTime ? parser.getStartTimeLocal() : parser.getStartTime();
            // Times are read as "HH:MM", with characters 0–1 as the hour and 3–4 as the minute, so
            // "08:30" gives 8 and 30; a shorter string throws StringIndexOutOfBoundsException.
            int startHour = Integer.parseInt(startHourStr.substring(0, 2));
            int startMinute = Integer.parseInt(startHourStr.substring(3, 5));
            calendarStart = setUsingLocalTime ? new GregorianCalendar() : new GregorianCalendar(java.util.TimeZone.getTimeZone("UTC"));
            calendarStart.set(Calendar.HOUR_OF_DAY, startHour); //set value
            calendarStart.set(Calendar.MINUTE, startMinute);   //set value

            calendarStart.set(Calendar.DATE, calendarCurrentTime.get(Calendar.DATE));
            calendarStart.set(Calendar.MONTH, calendarCurrentTime.get(Calendar.MONTH));
            calendarStart.set(Calendar.YEAR, calendarCurrentTime.get(Calendar.YEAR));

            long timeStart = calendarStart.getTimeInMillis();
            //schedule the end time for the test script
            String endTimeStr = setUsingLocalTime ? parser.getEndTimeLocal() : parser.getEndTime();
            int endHour = Integer.parseInt(endTimeStr.substring(0, 2));
            int endMinute = Integer.parseInt(endTimeStr.substring(3, 5));
            calendarEnd = setUsingLocalTime ? new GregorianCalendar() : new GregorianCalendar(java.util.TimeZone.getTimeZone("UTC"));
            calendarEnd.set(Calendar.HOUR_OF_DAY, endHour); //set value
            calendarEnd.set(Calendar.MINUTE, endMinute);   //set value

            calendarEnd.set(Calendar.DATE, calendarCurrentTime.get(Calendar.DATE));
            calendarEnd.set(Calendar.MONTH, calendarCurrentTime.get(Calendar.MONTH));
            calendarEnd.set(Calendar.YEAR, calendarCurrentTime.get(Calendar.YEAR));

            long timeEndSameDay = calendarEnd.getTimeInMillis();
            long timeEnd = timeEndSameDay;
            boolean endIsNextDay;
            // A start later than the end means the window crosses midnight, e.g. 22:00 to 06:00,
            // so the end moves to tomorrow; day + 1 relies on the lenient calendar rolling over
            // month ends.
            if (timeStart > timeEndSameDay) {
                calendarEnd.set(Calendar.DATE, calendarCurrentTime.get(Calendar.DATE) + 1);
                timeEnd = calendarEnd.getTimeInMillis();
                endIsNextDay = true;
            } else {
                endIsNextDay = false;
            }

            Calendar calendarNow = setUsingLocalTime ? new GregorianCalendar() : new GregorianCalendar(java.util.TimeZone.getTimeZone("UTC"));
            // Each set writes back the field's own current value, so timeNow is simply the present
            // instant in the chosen zone.
            calendarNow.set(Calendar.MINUTE, calendarNow.get(Calendar.MINUTE));
            calendarNow.set(Calendar.HOUR_OF_DAY, calendarNow.get(Calendar.HOUR_OF_DAY));
            calendarNow.set(Calendar.DATE, calendarNow.get(Calendar.DATE));
            calendarNow.set(Calendar.MONTH, calendarNow.get(Calendar.MONTH));
            calendarNow.set(Calendar.YEAR, calendarNow.get(Calendar.YEAR));
            long timeNow = calendarNow.getTimeInMillis();

            //check to see if current time now is within the days start and end time range
            if ((timeNow > timeStart && timeNow < timeEnd) || (endIsNextDay && timeNow < timeStart && timeNow < timeEndSameDay)) {
                //starts the test script immediately
                BralatroTools.log(ScriptProcessorScheduler.class.getName(),
                        "Within time frame - starting test script");
                // Both bounds are exclusive. The second clause covers the early part of an
                // overnight window: with 22:00 to 06:00 and now at 03:00, now is before today's
                // start and before today's 06:00 end, so the script starts now. The zero delay
                // passed on becomes four minutes in schedulePeriodicRun.
                isScheduledWithRandomizerToRunNow = true;
                long startNowInterval = 0L;
                schedulePeriodicRun(startNowInterval, periodicity, true, forceReschedule);
            } else {
                BralatroTools.log(ScriptProcessorScheduler.class.getName(),
                        "Outside of acceptable time frame - scheduling test script");
                isScheduledWithRandomizerToRunNow = false;
                long startTimeDateInt;

                //the time frame has passed for today, so start tomorrow
                if (timeNow > timeEnd) {
                    // Once today's window has ended, the next start is tomorrow at the same hour
                    // and minute; while now is still before the start, today's start is used.
                    calendarStart.set(Calendar.DATE, calendarStart.get(Calendar.DATE) + 1);
                    startTimeDateInt = calendarStart.getTimeInMillis();
                } else {
                    startTimeDateInt = timeStart;
                }

                //delay until the start time plus a random part of the periodicity
                double periodicityValue = periodicity;
                // Math.random lies in [0, 1), so the added part is above 0 and at most one
                // periodicity. Example: now 20:00, start 22:00, periodicity 3,600,000 ms and
                // random 0.25 give 7,200,000 + 2,700,000 = 9,900,000 ms, a first run at 22:45.
                long delay = startTimeDateInt - timeNow + (long) (periodicityValue - Math.random() * periodicityValue);
                schedulePeriodicRun(delay, periodicity, false, forceReschedule);
            }
        }
        return isScheduledWithRandomizerToRunNow;
    }

    public final void schedulePeriodicRun(long initialDelay,
                                          long repeatInterval,
                                          boolean executeNow,
                                          boolean forceReschedule) {
        long setInitialDelay = initialDelay;
        // A nonzero delay is logged with its target time, taken from the corrected clock plus the
        // delay; a zero delay is replaced by 240,000 ms, which is four minutes.
        if (setInitialDelay != 0L) {
            //display message stating that the script processor manager has been set to start
            //again on date
            Date toDate = new Date(TimeOffsetManager.getCorrectedTimeMillis() + setInitialDelay);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(toDate.getTime());
            BralatroTools.log(ScriptProcessorScheduler.class.getName(),
                    "Scheduled script processor manager to start again on - " + cal.getTime());
        } else {
            //no delay given, start after 4 minutes
            setInitialDelay = 240000L;
        }

        // Intervals of 900,000 ms (15 minutes) or less are raised to 900,000, WorkManager's
        // minimum periodic interval; the log divides by 60,000 using integer division, so
        // 1,000,000 ms prints as 16 minutes.
        long setRepeatInterval = repeatInterval;
        //make sure that the repeat interval is not less than 15 minutes, if so set it to 15 minutes
        if (repeatInterval <= 900000L) {
            setRepeatInterval = 900000L;
        }
        BralatroTools.log(ScriptProcessorScheduler.class.getName(), "Scheduled script processor manager periodicity set to: " +
                setRepeatInterval / 60000 + " minutes");
        ExistingPeriodicWorkPolicy workPolicy = ExistingPeriodicWorkPolicy.REPLACE;

        TimeUnit unit = TimeUnit.MILLISECONDS;
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(ScriptWorker.class, setRepeatInterval, unit);

        //linear backoff of 15 minutes, kept within the allowed backoff range (10 s to 5 h)
        TimeUnit backoffUnit = TimeUnit.MINUTES;
        builder.setBackoffCriteria(BackoffPolicy.LINEAR, 15L, backoffUnit);

        PeriodicWorkRequest request = builder.setInitialDelay(setInitialDelay, unit).build();
        //enqueueUniquePeriodicWork() ensures that only one periodic worker is scheduled.
        if (executeNow && !forceReschedule) {
            // KEEP applies only to an immediate start that is not forced, leaving an already
            // enqueued periodic ScriptWorker on its schedule; every other call uses REPLACE, which
            // cancels that work in favour of the new request.
            workPolicy = ExistingPeriodicWorkPolicy.KEEP;
        }
        BralatroTools.log(ScriptProcessorScheduler.class.getName(), "ScriptWork - " +
                "enqueueUniquePeriodicWork() workPolicy:" + workPolicy + " repeatInterval:" + setRepeatInterval +
                "  setInitialDelay:" + setInitialDelay);

        // Both enqueue methods use this same unique name, so the chosen policy decides what
        // happens to earlier ScriptWorker work.
        WorkManager.getInstance(appContext).enqueueUniquePeriodicWork("com.bralatro.mcc.api.workers.ScriptWorker", workPolicy, request);
    }

    public final void enqueueOneTimeWorkRequest(long initialDelay) {
        ExistingWorkPolicy workPolicy = ExistingWorkPolicy.REPLACE;
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ScriptWorker.class)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS).build();

        BralatroTools.log(ScriptProcessorScheduler.class.getName(), "ScriptWork - " +
                "enqueueOneTimeWorkRequest() workPolicy:ExistingWorkPolicy.REPLACE setInitialDelay:" + initialDelay);

        // REPLACE cancels unfinished work already queued under this name before enqueueing the
        // single run, whose delay is in milliseconds.
        WorkManager.getInstance(appContext).enqueueUniqueWork("com.bralatro.mcc.api.workers.ScriptWorker", workPolicy, Collections.singletonList(request));
    }

}
