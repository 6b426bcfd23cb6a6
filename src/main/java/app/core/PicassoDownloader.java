package app.core;

import android.content.Context;
import android.os.StatFs;

import com.squareup.picasso.Utils;

import java.io.File;

import okhttp3.Cache;

/**
 * A {@link Downloader} backed by an {@link HttpClient} with a disk cache in the app's cache directory.
 */
public final class PicassoDownloader implements Downloader {

    /**
     * HTTP client
     */
    public final HttpClient client;

    /**
     * Cache size is two percent of the cache volume, clamped to 5 to 50 MiB. A 64 GB volume gives
     * 1.28 GB, capped at 50 MiB. A 200 MB volume gives 4 MB, raised to 5 MiB.
     */
    public PicassoDownloader(Context context) {
        StringBuilder keyBuilder = Utils.MAIN_THREAD_KEY_BUILDER;
        File file = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Kept when StatFs rejects the path.
        long size = 5242880L;
        try {
            StatFs statFs = new StatFs(file.getAbsolutePath());
            // Two percent of the volume that holds the cache directory.
            size = statFs.getBlockCountLong() * statFs.getBlockSizeLong() / 50L;
        } catch (IllegalArgumentException ignored) {
            // keep the minimum size
        }
        // Clamped to between 5 MB and 50 MB.
        long maxSize = Math.max(Math.min(size, 52428800L), 5242880L);
        HttpClient.Builder builder = new HttpClient.Builder();
        builder.cache = new Cache(file, maxSize);
        HttpClient httpClient = new HttpClient(builder);
        this.client = httpClient;
    }
}
