/*
 * Starts SettingsCheckWorker once, right away, through WorkManager. The static runOnceNow forwards
 * to the companion, which builds a request with no input data.
 */
package com.bralatro.mcc.api.onetimejobs;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bralatro.mcc.api.workers.SettingsCheckWorker;

import java.util.Collections;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class OneTimeSettingsCheckWork {
    public static final Companion Companion = new Companion(null);

    public static final void runOnceNow(Context context) {
        Companion.runOnceNow(context);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final void runOnceNow(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            OneTimeWorkRequest idleJobRequest = new OneTimeWorkRequest.Builder(SettingsCheckWorker.class).build();
            WorkManager workManager = WorkManager.getInstance(context);
            workManager.getClass();
            // REPLACE cancels a still pending or running one_time_settingscheck and queues this
            // request instead. Its unique name differs from the data-flushing job's, so the two
            // never replace each other.
            workManager.enqueueUniqueWork("one_time_settingscheck", ExistingWorkPolicy.REPLACE, Collections.singletonList(idleJobRequest));
        }
    }
}
