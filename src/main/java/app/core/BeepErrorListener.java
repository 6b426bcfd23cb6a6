/*
 * Handles a MediaPlayer playback error by logging both error codes, stopping the player if its
 * state allows, then resetting and releasing it; returning true marks the error as handled.
 */
package app.core;

import android.media.MediaPlayer;
import android.util.Log;

public final class BeepErrorListener implements MediaPlayer.OnErrorListener {
    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        Log.w("ij", "Failed to beep " + i + ", " + i2);
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            Log.w("ij", "Failed to stop beep player", e);
        }
        mediaPlayer.reset();
        mediaPlayer.release();
        return true;
    }
}
