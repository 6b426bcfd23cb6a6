/*
 * Handles the broadcast by logging its action only; extras are ignored and nothing is stored.
 */
package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Told by the support chat SDK that it generated the user's restore id; the event is logged. */
class RestoreIdReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger.debug("Support chat restore id generated: ${intent.action}")
    }
}
