/*
 * Frees the MediaPlayer once playback completes, by calling stop, reset and then release. After
 * that, this instance cannot be played again, so each beep needs its own player.
 */
package app.core;

import android.media.MediaPlayer;

/**
 * zxing-android-embedded's beep completion callback, which no file held: once the beep has played,
 * the player is stopped, reset and released, as BeepErrorListener does on an error.
 */
public final class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
