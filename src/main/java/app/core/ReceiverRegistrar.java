/*
 * Wraps Context.registerReceiver so every caller registers with the same flags value.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverRegistrar {
    public static void registerReceiver(Context ctx, BroadcastReceiver receiver, IntentFilter filter) {
        // Flag 4 is Context.RECEIVER_NOT_EXPORTED.
        ctx.registerReceiver(receiver, filter, 4);
    }
}
