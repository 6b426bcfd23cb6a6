/*
 * Gathers image-loading statistics on a dedicated background thread and hands out point-in-time
 * copies. Producers send Messages to handler, and the what code picks the counter. Codes 0 and 1
 * count cache hits and misses. Codes 2 and 3 add an arg1 sample to the decode-time and byte
 * totals. Code 4 adds a Long from obj to the download-time total. Each sample updates a count, a
 * running total and an integer average together. snapshot copies these fields, plus the cache's
 * size and max size, into a p33 stamped with the current wall-clock time.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.squareup.picasso.Picasso;

import app.core.nj3;
import app.core.ox1;
import app.core.p33;
import app.core.sp;

public final class PicassoStats {
    public final StatsHandler handler;
    public final sp cache;
    public long cacheHits;
    public long cacheMisses;
    public long totalDownloadTime;
    public long totalDecodeTime;
    public long totalBytesTransferred;
    public long averageDownloadTime;
    public long averageDecodeTime;
    public long averageBytesTransferred;
    public int downloadCount;
    public int decodeCount;
    public int transferCount;

    public PicassoStats(sp cache) {
        this.cache = cache;
        // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND. The thread must be started before
        // getLooper can return its looper.
        HandlerThread statsThread = new HandlerThread("Picasso-Stats", 10);
        statsThread.start();
        Looper looper = statsThread.getLooper();
        StringBuilder sb = com.squareup.picasso.q.a_4;
        Handler cacheStatsHandler = new nj3(looper);
        cacheStatsHandler.sendMessageDelayed(cacheStatsHandler.obtainMessage(), 1000);
        // All stats messages run one at a time on statsThread, so counter updates never interleave
        // with each other.
        this.handler = new StatsHandler(statsThread.getLooper(), this);
    }

    public final p33 snapshot() {
        // The cache passed to the constructor must be an ox1, otherwise this cast throws
        // ClassCastException.
        ox1 lruCache = (ox1) this.cache;
        return new p33(lruCache.a.maxSize(), lruCache.a.size(), this.cacheHits, this.cacheMisses, this.totalDownloadTime, this.totalDecodeTime, this.totalBytesTransferred, this.averageDownloadTime, this.averageDecodeTime, this.averageBytesTransferred, this.downloadCount, this.decodeCount, this.transferCount, System.currentTimeMillis());
    }

    public static final class StatsHandler extends android.os.Handler {
        public final PicassoStats stats;

        public StatsHandler(android.os.Looper looper, PicassoStats picassoStats) {
            super(looper);
            this.stats = picassoStats;
        }

        @Override
        public final void handleMessage(android.os.Message msg) {
            int msgWhat = msg.what;
            PicassoStats stats = this.stats;
            // Codes are tested from 0 upward. A code outside 0..4 falls through every branch to
            // the post below.
            if (msgWhat != 0) {
                if (msgWhat != 1) {
                    if (msgWhat != 2) {
                        if (msgWhat != 3) {
                            if (msgWhat != 4) {
                                // This handler returns normally. The AssertionError is raised
                                // later, in UnhandledMessageRunnable.run, wherever Picasso.m runs
                                // its posts.
                                Picasso.m.post(new UnhandledMessageRunnable(msg));
                                return;
                            }
                            // obj must be a non-null Long. Another type throws ClassCastException,
                            // and null throws on unboxing.
                            Long value = (Long) msg.obj;
                            stats.downloadCount++;
                            stats.totalDownloadTime += value;
                            // The count is incremented first, so the divisor is at least 1. For
                            // example, samples 30 and 51 give total 81, count 2 and average 40 by
                            // integer division.
                            stats.averageDownloadTime = stats.totalDownloadTime / stats.downloadCount;
                            return;
                        }
                        // arg1 is an int, so each sample is at most Integer.MAX_VALUE, while the
                        // long total can grow beyond that.
                        long bytes = (long) msg.arg1;
                        stats.transferCount++;
                        stats.totalBytesTransferred += bytes;
                        stats.averageBytesTransferred = stats.totalBytesTransferred / stats.transferCount;
                        return;
                    }
                    long timeInMillis = (long) msg.arg1;
                    stats.decodeCount++;
                    stats.totalDecodeTime += timeInMillis;
                    stats.averageDecodeTime = stats.totalDecodeTime / stats.decodeCount;
                    return;
                }
                // A cache miss changes only this counter. No average is tied to it.
                stats.cacheMisses += (long) 1;
                return;
            }
            stats.cacheHits += (long) 1;
        }
    }
}
