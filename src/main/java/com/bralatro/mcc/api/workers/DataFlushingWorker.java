/*
 * Runs one data flush as a WorkManager job. It refreshes settings and, unless a DataFlushingThread
 * is already running, records an attempt timestamp, starts the thread and waits up to one minute
 * for its first result. A successful result also records a completion timestamp in the same
 * preferences file.
 */
package com.bralatro.mcc.api.workers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bralatro.mcc.api.MccServiceSettings;
import io.mivezo.app.R;
import com.bralatro.mcc.api.http.DataFlushingThread;
import com.bralatro.mcc.api.tools.BralatroTools;
import com.bralatro.mcc.api.tools.SdCardTools;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import app.core.TimeOffsetManager;
import java.nio.charset.StandardCharsets;

@SuppressLint("RestrictedApi")
public final class DataFlushingWorker extends Worker {

    public final Context appContext;

    public DataFlushingWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        this.appContext = appContext;
    }

    @Override
    public Result doWork() {
        MccServiceSettings.updateSettings(getApplicationContext());

        writeDebugLog("Started Data Flushing Worker");

        boolean success = false;

        // When a flush thread is already active, nothing is started or timestamped, success stays
        // false, and the job still reports success below.
        if (!DataFlushingThread.Companion.isRunning()) {
            saveFlushTimestamp(false);  // update time of attempted flush

            // This defaults to true when the caller supplied no "scheduled_work" value.
            final boolean scheduledWork = getInputData().getBoolean("scheduled_work", true);

            new DataFlushingThread(getApplicationContext(), scheduledWork).start();

            try {
                // blockingFirst blocks this worker thread until the observable's first value. If
                // none arrives within 1000 * 60 * 1 = 60,000 ms, timeout raises an error, which
                // the catch turns into false.
                success = DataFlushingThread.Companion.getDataFlushObservable().timeout(1000 * 60 * 1, TimeUnit.MILLISECONDS).blockingFirst();
            } catch (Exception e) {
                success = false;
            }

            if (success) {
                saveFlushTimestamp(true);  // update time of successful flush
            }
        }

        writeDebugLog("Finished Data Flushing Worker, successful: " + success);

        // Success is returned whatever the outcome, so WorkManager does not retry; a failed flush
        // shows only as a missing completion timestamp.
        return new Result.Success();
    }

    public final void writeDebugLog(String message) {
        if (MccServiceSettings.DEBUG_MODE_ENABLED) {
            BralatroTools.log("DataFlushingWorker", message);
            long timestamp = TimeOffsetManager.getCorrectedTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z");
            String msg =  sdf.format(timestamp) + " : " + message + " \n";
            // Any exception from encoding or writing the file is swallowed, so debug logging never
            // affects the worker's result.
            try {
                byte[] bytes = msg.getBytes(StandardCharsets.UTF_8);
                String filename = SdCardTools.appendBytesToFile("aptus/workers", "DataFlushingWorker.txt", bytes);
                SdCardTools.registerFile(appContext, filename);
            } catch (Exception ex) {
                //Do nothing
            }
        }
    }

    public final void saveFlushTimestamp(boolean successful) {
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("com.bralatro.mcc.sdk.SHARED_PREFERENCES_TIMESTAMPS", Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();

        long currentTimestamp = TimeOffsetManager.getCorrectedTimeMillis();
        String key;

        if (successful) {
            key = appContext.getString(R.string.SHARED_PREF_KEY_DATA_FLUSH_COMPLETED_TIMESTAMP);
        }
        else {
            key = appContext.getString(R.string.SHARED_PREF_KEY_DATA_FLUSH_ATTEMPT_TIMESTAMP);
        }

        sharedPreferencesEditor.putLong(key, currentTimestamp);

        // commit writes synchronously, so the attempt timestamp is stored before the flush thread
        // is started.
        sharedPreferencesEditor.commit();
    }

}
