/*
 * Plays a short beep from a raw resource at one tenth volume. Each call builds a new MediaPlayer,
 * loads the resource into it, prepares it synchronously and starts it.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Log;

import io.mivezo.app.R;

import java.io.IOException;

public final class BeepPlayer {
    public boolean beepEnabled = true;
    public final Context context;

    public BeepPlayer(Activity activity) {
        // 3 is AudioManager.STREAM_MUSIC, so the hardware volume keys adjust media volume while
        // this activity is in front.
        activity.setVolumeControlStream(3);
        // Keeping only the application context means this object holds no reference to the
        // activity.
        this.context = activity.getApplicationContext();
    }

    public final void playBeep() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        // 2 is AudioAttributes.CONTENT_TYPE_MUSIC.
        builder.setContentType(2);
        mediaPlayer.setAudioAttributes(builder.build());
        mediaPlayer.setOnCompletionListener(new BeepCompletionListener());
        mediaPlayer.setOnErrorListener(new BeepErrorListener());
        try {
            AssetFileDescriptor descriptor = this.context.getResources().openRawResourceFd(R.raw.zxing_beep);
            try {
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            } finally {
                // The descriptor is closed whether or not setDataSource throws.
                descriptor.close();
            }
            mediaPlayer.setVolume(0.1f, 0.1f);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Log.w("ij", e);
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }
}
