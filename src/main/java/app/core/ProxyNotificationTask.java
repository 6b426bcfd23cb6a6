/*
 * A Runnable that does one of two jobs, chosen by kind. Kind 0 forwards a PendingMessage and the
 * flag to a NotificationDelegate. Any other kind configures the Firebase Messaging proxy
 * notification delegate for a Context. That job requires the caller's Binder uid to match the
 * app's uid. It then records an initialized flag in shared preferences and either enables the
 * delegate or clears it when it is com.google.android.gms, and it completes the CompletionHandle
 * in a finally block.
 */
package app.core;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

public final class ProxyNotificationTask implements Runnable {
    /**
     * Holds a NotificationDelegate when kind is 0 and a Context otherwise. payload holds the
     * matching PendingMessage or CompletionHandle.
     */
    public final Object target;
    public final Object payload;
    public final boolean flag;
    public final int kind;

    @Override
    public final void run() {

        int kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        Object payload = this.payload;

        switch (kind) {
            case 0:
                ((NotificationDelegate) target).process((PendingMessage) payload, flag);
                return;
            default:
                Context context = (Context) target;
                CompletionHandle completionHandle = (CompletionHandle) payload;
                // The finally block completes the handle with null even when the uid check returns
                // early or a later step throws.
                try {
                    boolean callerIsSelf = Binder.getCallingUid() == context.getApplicationInfo().uid;

                    if (!callerIsSelf) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                        return;
                    }

                    Context appContext = context.getApplicationContext();
                    // Falls back to the given context when no application context is available.
                    if (appContext == null) appContext = context;

                    SharedPreferences.Editor editor =
                            appContext.getSharedPreferences("com.google.firebase.messaging", 0).edit();
                    // The preference is written before the delegate is changed. apply() saves it
                    // asynchronously.
                    editor.putBoolean("proxy_notification_initialized", true);
                    editor.apply();

                    NotificationManager nm = context.getSystemService(NotificationManager.class);

                    if (flag) {
                        NotificationApiHelper.enableProxyDelegate(nm);
                    } else if ("com.google.android.gms".equals(nm.getNotificationDelegate())) {
                        NotificationApiCompat.clearDelegate(nm);
                    }
                } finally {
                    completionHandle.complete(null);
                }
        }
    }

    public ProxyNotificationTask(NotificationDelegate notificationDelegate, PendingMessage message) {
        kind = 0;
        this.target = notificationDelegate;
        this.payload = message;
        // Kind 0 never reads flag, so it is set to false.
        flag = false;
    }

    public ProxyNotificationTask(Context context, boolean flag, CompletionHandle completionHandle) {
        kind = 1;
        this.target = context;
        this.flag = flag;
        this.payload = completionHandle;
    }
}
