/*
 * Schedules passive GPS monitoring again through WorkScheduler when the device finishes booting or
 * the app package is replaced.
 */
package com.bralatro.mcc.api.locationupdates;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.bralatro.mcc.api.workers.WorkScheduler;
import app.core.CharArrayToStringKt;

import kotlin.text.StringsKt;

@Keep
public final class AptusAutoStartReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Any other action returns early. The comparisons are case-sensitive, and a null action
        // matches none of the three, so it also returns.
        if (!StringsKt.equals(intent.getAction(), "android.intent.action.BOOT_COMPLETED", false) && !StringsKt.equals(intent.getAction(), "android.intent.action.MY_PACKAGE_REPLACED", false) && !StringsKt.equals(intent.getAction(), "android.intent.action.PACKAGE_REPLACED", false)) {
            return;
        }
        // A fresh WorkScheduler is built from the broadcast's context on every accepted action.
        new WorkScheduler(context).schedulePassiveGpsMonitoring();
    }
}
