/*
 * Handles an incoming push-message intent by unpacking its base64 payload. It then either binds to
 * a shared service connection or starts a service on its own executor, and returns a task with an
 * integer result. A single ServiceBinder is created lazily under the lock and reused.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

public final class PushMessageReceiver {
    public static ServiceBinder sharedBinder;
    public static final Object lock = new Object();
    public final Context context;
    public final MessageExecutor dispatcher;

    public PushMessageReceiver(Context context) {
        this.context = context;
        this.dispatcher = new MessageExecutor();
    }

    public static ResultTask<Integer> startService(Context context, Intent intent, boolean z) {
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Binding to service");
        }
        ServiceBinder binder;
        synchronized (lock) {
            if (sharedBinder == null) {
                sharedBinder = new ServiceBinder(context);
            }
            // The binder is built from the first context passed in and kept in a static field for
            // later calls.
            binder = sharedBinder;
        }
        if (z) {
            if (ServiceStarter.getInstance().isSupported(context)) {
                BindingDelivery.deliver(context, binder, intent);
            } else {
                binder.send(intent);
            }
            // When z is set, the send outcome is not awaited and the task completes at once with
            // -1.
            return ResultTasks.forValue(-1);
        }
        return binder.send(intent).continueWith(new InlineExecutor(1), new CompositeCallback(12));
    }

    public final ResultTask<Integer> handleIntent(Intent intent) {
        String stringExtra = intent.getStringExtra("gcm.rawData64");
        if (stringExtra != null) {
            // The payload moves to "rawData" as bytes, so handlers read it already decoded and the
            // base64 extra is removed.
            intent.putExtra("rawData", Base64.decode(stringExtra, 0));
            intent.removeExtra("gcm.rawData64");
        }
        boolean z = AndroidVersions.isOreoOrLater() && this.context.getApplicationInfo().targetSdkVersion >= 26;
        boolean z2 = (intent.getFlags() & 268435456) != 0;
        // Binding is used only on Oreo or later, with a target SDK of 26 or more and the flag bit
        // clear; z2 is then false when passed on.
        if (z && !z2) {
            return startService(this.context, intent, z2);
        }
        Context context = this.context;
        StartServiceCall startCall = new StartServiceCall(context, intent);
        MessageExecutor executor = this.dispatcher;
        return ResultTasks.callAsync(executor, startCall).continueWithTask(executor, new ServiceErrorHandler(context, intent, z2));
    }
}
