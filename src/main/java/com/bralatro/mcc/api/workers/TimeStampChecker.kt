/*
 * Decides whether a periodic job for a SIM is due, from its last-run time stored in a
 * SharedPreferences file.
 */
package com.bralatro.mcc.api.workers

import android.content.Context
import app.core.TimeOffsetManager

/**
 * Says whether a job for a SIM ran long enough ago: it reads "<type>_timestamp_<MCC/MNC>" from the
 * timestamps the workers save (the SHARED_PREF_KEY_*_TIMESTAMP strings) and compares its age with
 * the interval in ms. A job that never ran has waited long enough.
 */
class TimeStampChecker {
    fun hasEnoughTimePassed(context: Context, type: String, interval: Long, simMccMnc: String?): Boolean {
        val prefs = context.getSharedPreferences("com.bralatro.mcc.sdk.SHARED_PREFERENCES_TIMESTAMPS", Context.MODE_PRIVATE)
        val last = prefs.getLong("${type}_timestamp_$simMccMnc", 0L)
        // A missing key reads as 0, so a job that never ran is due. For example, last 1000 ms,
        // interval 500 and now 1600 give an age of 600 ≥ 500, so true.
        return TimeOffsetManager.getCorrectedTimeMillis() - last >= interval
    }
}
