/*
 * Starts DataFlushingWorker once, right away, outside any periodic schedule. The static runOnceNow
 * forwards to the companion, which builds a one-time request whose input data sets scheduled_work
 * to false and enqueues it under a fixed unique name.
 */
package com.bralatro.mcc.api.onetimejobs;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.work.ExistingWorkPolicy;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bralatro.mcc.api.workers.DataFlushingWorker;

import java.util.Collections;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class OneTimeDataFlushingWork {
    public static final Companion Companion = new Companion(null);

    public static final void runOnceNow(Context context) {
        Companion.runOnceNow(context);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final void runOnceNow(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DataFlushingWorker.class);
            HashMap hashMap = new HashMap();
            // DataFlushingWorker gets scheduled_work as false for every run started from here.
            hashMap.put("scheduled_work", Boolean.FALSE);
            Data bVar = new Data.Builder().putAll(hashMap).build();
            builder.setInputData(bVar);
            OneTimeWorkRequest idleJobRequest = builder.build();
            WorkManager workManager = WorkManager.getInstance(context);
            workManager.getClass();
            // REPLACE cancels any earlier one_time_dataflushing work that is still pending or
            // running and queues this request, so repeated calls keep only the latest one.
            workManager.enqueueUniqueWork("one_time_dataflushing", ExistingWorkPolicy.REPLACE, Collections.singletonList(idleJobRequest));
        }
    }
}
