/*
 * Runs a video-style download test: one worker thread fetches, in turn, as many bytes of the test
 * URL as five qualities from 240p to 1080p would need over the test duration. Alongside it, a
 * sampler thread records the cumulative bytes and the rate every minSampleDuration milliseconds.
 * doTask posts the timeout runnable on the main looper, builds and starts the worker, then starts
 * the sampler. The worker ends the test through downloadThreadComplete or downloadThreadError,
 * which are synchronized, act only while isCancelled() is false, call cancel() and hand the
 * listener either the result with the speed samples or the error. cancelTask undoes doTask: it
 * removes the timeout, cancels the worker, stops the sampler and logs every sample.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.videodownload;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bralatro.datacollectorlib.SimIdentifier;
import com.bralatro.mcc.api.MccServiceSettings;
import com.bralatro.mcc.api.scriptprocessor.parser.BaseTest;
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTask;
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTaskListener;
import com.bralatro.mcc.api.scriptprocessor.tasks.download.DownloadTestResult;
import com.bralatro.mcc.api.tools.BralatroNetworkTools;
import com.bralatro.mcc.api.tools.BralatroTools;
import com.bralatro.mcc.api.types.DataSnapshotProvider;

import java.util.ArrayList;
import java.util.Iterator;

import app.core.NetworkStateRepository;
import app.core.SpeedSamplerRunnable;
import app.core.TestCompletionRunnable;
import app.core.SimTelephony;
import app.core.TestTimeoutRunnable;

import org.json.JSONObject;

public final class VideoDownloadTestTask extends TestTask {
    /**
     * Used for the SIM settings lookup in the constructor, the data snapshot in each sample and
     * the mobile data state.
     */
    public final Context context;
    /**
     * Posted in doTask with the test's timeout as delay, and removed again in cancelTask.
     */
    public final TestTimeoutRunnable timeoutRunnable;
    /**
     * The five qualities, all added to the single worker in ascending order; their bitrates in
     * bits per second are set in the constructor.
     */
    public final VirtualVideoDownload download240p;
    public final VirtualVideoDownload download360p;
    public final VirtualVideoDownload download480p;
    public final VirtualVideoDownload download720p;
    public final VirtualVideoDownload download1080p;
    public final SimIdentifier simIdentifier;
    /**
     * Main-looper handler created in doTask; it stays null until then, and cancelTask swallows the
     * failure that a null handler causes.
     */
    public Handler handler;
    /**
     * Set in doTask to an array of length one; it stays null before that, so every access checks
     * it first.
     */
    public VideoDownloadThread[] downloadThreads;
    /**
     * Defaults to 250 ms and is replaced in the constructor by the per-SIM setting; it is both the
     * sampler's sleep interval and the elapsed time below which a sample records 0.
     */
    public long minSampleDuration = 250;
    /**
     * Set by doTask just after the worker starts; each sample's elapsed time is measured from it.
     */
    public long startTime;
    /**
     * One JSON string per sample, attached to the final result in downloadThreadComplete.
     */
    public ArrayList<String> speedSamples = new ArrayList<>();
    /**
     * Previous sample, used to compute the rate between two samples; doTask resets it to null so
     * the first sample's rate is 0.
     */
    public JSONObject lastSample;
    /**
     * The running sampler, kept so it can be stopped by cancelTask or by a later doTask.
     */
    public SpeedSampler speedSampler;

    /**
     * Stops the test in four independent steps, so that a failure in one step does not skip the
     * ones after it.
     */
    @Override
    public void cancelTask() {
        // Removing the timeout keeps it from firing after the test has already ended.
        try {
            Handler handler = this.handler;
            Intrinsics.checkNotNull(handler);
            handler.removeCallbacks(this.timeoutRunnable);
        } catch (Exception exception) {
        }
        // Only sets each worker's cancelled flag; a worker notices it between reads or before the
        // next quality.
        try {
            VideoDownloadThread[] videoDownloadThreadArr = this.downloadThreads;
            if (videoDownloadThreadArr == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDownloadThreads");
                throw null;
            }
            int length = videoDownloadThreadArr.length;
            int i = 0;
            while (i < length) {
                VideoDownloadThread[] videoDownloadThreadArr2 = this.downloadThreads;
                if (videoDownloadThreadArr2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDownloadThreads");
                    throw null;
                }
                VideoDownloadThread videoDownloadThread = videoDownloadThreadArr2[i];
                Intrinsics.checkNotNull(videoDownloadThread);
                videoDownloadThread.cancel();
                i++;
            }
        } catch (Exception exception2) {
        }
        // The stopped flag ends the sampling loop, and the interrupt breaks its sleep; the cell
        // and network data sources are stopped as well.
        SpeedSampler speedSampler = this.speedSampler;
        if (speedSampler != null) {
            speedSampler.stopped = true;
            speedSampler.connectionController.stopCellDataSource(false);
            speedSampler.connectionController.stopNetworkDataSource(false);
            speedSampler.interrupt();
        }
        // Each stored rate is in bytes per second and is logged in kbps as rate*8/1000; for
        // example, 125000 bytes/s is logged as 1000 kbps.
        try {
            Iterator<String> it = this.speedSamples.iterator();
            while (it.hasNext()) {
                String speedSample = (String) it.next();
                JSONObject speedSampleJSON = new JSONObject(speedSample);
                BralatroTools.logInfo(VideoDownloadTestTask.class.getName(), "Sample: " + speedSampleJSON.getLong("elapsed") + " ms   " + speedSampleJSON.getLong("size") + " bytes   " + (speedSampleJSON.getLong("rate") * 8) / 1000 + " kbps");
            }
        } catch (Exception e) {
            BralatroTools.logException(VideoDownloadTestTask.class.getName(), e);
        }
    }

    /**
     * Starts the test: it notifies the listener, arms the timeout, starts one worker carrying all
     * five qualities and then starts a fresh sampler.
     */
    @Override
    public void doTask() {
        getListener().taskStarted(this);
        Handler handler = new Handler(Looper.getMainLooper());
        this.handler = handler;
        long timeout = getTest().getTimeout();
        handler.postDelayed(this.timeoutRunnable, timeout);
        try {
            // A single worker with thread number 0; downloadThreadComplete and downloadThreadError
            // pass its own result straight through when the array has one entry.
            VideoDownloadThread[] videoDownloadThreadArr = new VideoDownloadThread[1];
            this.downloadThreads = videoDownloadThreadArr;
            videoDownloadThreadArr[0] = new VideoDownloadThread(this, 0, this.minSampleDuration, this.simIdentifier);
            if (videoDownloadThreadArr == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDownloadThreads");
                throw null;
            }
            VideoDownloadThread videoDownloadThread = videoDownloadThreadArr[0];
            Intrinsics.checkNotNull(videoDownloadThread);
            // The qualities are downloaded one after another in the order added, here from the
            // lowest to the highest bitrate.
            videoDownloadThread.addVirtualVideoDownload(this.download240p);
            VideoDownloadThread[] videoDownloadThreadArr2 = this.downloadThreads;
            if (videoDownloadThreadArr2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDownloadThreads");
                throw null;
            }
            VideoDownloadThread videoDownloadThread2 = videoDownloadThreadArr2[0];
            Intrinsics.checkNotNull(videoDownloadThread2);
            videoDownloadThread2.addVirtualVideoDownload(this.download360p);
            VideoDownloadThread[] videoDownloadThreadArr3 = this.downloadThreads;
            if (videoDownloadThreadArr3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDownloadThreads");
                throw null;
            }
            VideoDownloadThread videoDownloadThread3 = videoDownloadThreadArr3[0];
            Intrinsics.checkNotNull(videoDownloadThread3);
            videoDownloadThread3.addVirtualVideoDownload(this.download480p);
            VideoDownloadThread[] videoDownloadThreadArr4 = this.downloadThreads;
            if (videoDownloadThreadArr4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDownloadThreads");
                throw null;
            }
            VideoDownloadThread videoDownloadThread4 = videoDownloadThreadArr4[0];
            Intrinsics.checkNotNull(videoDownloadThread4);
            videoDownloadThread4.addVirtualVideoDownload(this.download720p);
            VideoDownloadThread[] videoDownloadThreadArr5 = this.downloadThreads;
            if (videoDownloadThreadArr5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDownloadThreads");
                throw null;
            }
            VideoDownloadThread videoDownloadThread5 = videoDownloadThreadArr5[0];
            Intrinsics.checkNotNull(videoDownloadThread5);
            videoDownloadThread5.addVirtualVideoDownload(this.download1080p);
            VideoDownloadThread[] videoDownloadThreadArr6 = this.downloadThreads;
            if (videoDownloadThreadArr6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDownloadThreads");
                throw null;
            }
            Thread thread = videoDownloadThreadArr6[0];
            Intrinsics.checkNotNull(thread);
            // The worker starts before startTime is taken, so bytes read in the first moments
            // count toward the first sample.
            thread.start();
            this.speedSamples = new ArrayList<>();
            this.startTime = SystemClock.elapsedRealtime();
            this.lastSample = null;
            // A sampler left from an earlier run is stopped before it is replaced, so that only
            // one of them writes samples.
            SpeedSampler speedSampler = this.speedSampler;
            if (speedSampler != null) {
                speedSampler.stopped = true;
                speedSampler.connectionController.stopCellDataSource(false);
                speedSampler.connectionController.stopNetworkDataSource(false);
                speedSampler.interrupt();
            }
            SpeedSampler speedSampler2 = new SpeedSampler(this.minSampleDuration);
            this.speedSampler = speedSampler2;
            // Holds the same lock as downloadThreadComplete and downloadThreadError, so the
            // sampler is not started once either of them has already run cancel() and
            // isCancelled() is true.
            synchronized (this) {
                if (!isCancelled()) {
                    speedSampler2.start();
                }
            }
        } catch (Exception e) {
            BralatroTools.logException(VideoDownloadTestTask.class.getName(), e);
        }
    }

    /**
     * Called on the worker's thread once all its qualities have been downloaded. Only the first
     * call made while the task is not cancelled reports anything, and any exception is swallowed,
     * so in that case the listener hears nothing.
     */
    public final synchronized void downloadThreadComplete(VideoDownloadThread t, VideoDownloadTestResult results) {
        Intrinsics.checkNotNullParameter(t, "t");
        Intrinsics.checkNotNullParameter(results, "results");
        try {
            if (!isCancelled()) {
                cancel();
                StringBuilder builder = new StringBuilder();
                builder.append("Video download thread ");
                builder.append(t.getThreadNumber());
                builder.append(" finished, ending download test");
                BralatroTools.log(VideoDownloadTestTask.class.getName(), builder.toString());
                VideoDownloadThread[] videoDownloadThreadArr = this.downloadThreads;
                if (videoDownloadThreadArr == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDownloadThreads");
                    throw null;
                }
                // With one worker, its own result, which includes the per-quality entries, is
                // reported with the samples attached.
                if (videoDownloadThreadArr.length == 1) {
                    results.setJsonSpeedSamples(this.speedSamples);
                    getListener().taskComplete(this, results);
                } else {
                    // With several workers, the speeds and sizes are summed and the duration is
                    // the longest one; for example, averages of 100 and 150 bytes/s over 4000 and
                    // 5000 ms give 250 bytes/s over 5000 ms.
                    long threadMaxTime = 0;
                    long totalAvgSpeed = 0;
                    long totalMaxSpeed = 0;
                    long dataTransferred = 0;
                    VideoDownloadThread[] videoDownloadThreadArr2 = this.downloadThreads;
                    if (videoDownloadThreadArr2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDownloadThreads");
                        throw null;
                    }
                    int length = videoDownloadThreadArr2.length;
                    for (int i = 0; i < length; i++) {
                        VideoDownloadThread[] videoDownloadThreadArr3 = this.downloadThreads;
                        if (videoDownloadThreadArr3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mDownloadThreads");
                            throw null;
                        }
                        VideoDownloadThread videoDownloadThread = videoDownloadThreadArr3[i];
                        Intrinsics.checkNotNull(videoDownloadThread);
                        videoDownloadThread.cancel();
                        VideoDownloadThread[] videoDownloadThreadArr4 = this.downloadThreads;
                        if (videoDownloadThreadArr4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mDownloadThreads");
                            throw null;
                        }
                        VideoDownloadThread videoDownloadThread2 = videoDownloadThreadArr4[i];
                        Intrinsics.checkNotNull(videoDownloadThread2);
                        DownloadTestResult threadResult = videoDownloadThread2.getResults();
                        BralatroTools.log(VideoDownloadTestTask.class.getName(), "VideoDownloadThread " + i + ": " + threadResult);
                        totalAvgSpeed += threadResult.getAvgSpeed();
                        totalMaxSpeed += threadResult.getMaxSpeed();
                        dataTransferred += threadResult.getSize();
                        if (threadResult.getDuration() > threadMaxTime) {
                            threadMaxTime = threadResult.getDuration();
                        }
                    }
                    // This combined result has no per-quality entries; its URL and technology are
                    // copied from the result of the worker that finished.
                    DownloadTestResult testResults = new VideoDownloadTestResult();
                    testResults.setDuration(threadMaxTime);
                    testResults.setSize(dataTransferred);
                    testResults.setAvgSpeed(totalAvgSpeed);
                    testResults.setMaxSpeed(totalMaxSpeed);
                    testResults.setUrl(results.getUrl());
                    testResults.setTechnology(results.getTechnology());
                    testResults.setMobileDataState(BralatroNetworkTools.isMobileDataConnected(this.context) ? "connected" : "disconnected");
                    testResults.setJsonSpeedSamples(this.speedSamples);
                    getListener().taskComplete(this, testResults);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the sampler thread. It adds to speedSamples one JSON object with the elapsed time,
     * the cumulative bytes of all workers, the rate since the previous sample and the mobile data
     * state; a failure is logged and that sample is skipped.
     */
    public final void takeSpeedSample() {
        Context ctx = this.context;
        try {
            long currentTime = SystemClock.elapsedRealtime();
            VideoDownloadThread[] videoDownloadThreadArr = this.downloadThreads;
            if (videoDownloadThreadArr == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDownloadThreads");
                throw null;
            }
            int length = videoDownloadThreadArr.length;
            long totalTransferred = 0;
            for (int i = 0; i < length; i++) {
                VideoDownloadThread videoDownloadThread = videoDownloadThreadArr[i];
                Intrinsics.checkNotNull(videoDownloadThread);
                totalTransferred += videoDownloadThread.getTotalDataTransferred();
            }
            // Fields are added to the service-point snapshot returned for this SIM, so each sample
            // also carries that snapshot's contents.
            JSONObject o = DataSnapshotProvider.Companion.getInstance(ctx).getServicePoint(this.simIdentifier);
            long elapsedTime = currentTime - this.startTime;
            // For example, with minSampleDuration 250, a sample taken 180 ms after the start
            // records elapsed 0.
            if (elapsedTime < this.minSampleDuration) {
                elapsedTime = 0;
            }
            o.put("elapsed", elapsedTime);
            o.put("size", totalTransferred);
            // Example: previous 1000 ms and 500000 bytes, now 1250 ms and 750000 bytes, gives
            // 250000*1000/250 = 1000000 bytes per second.
            if (this.lastSample != null) {
                JSONObject jSONObject = this.lastSample;
                long lastDataTransferred = jSONObject.getLong("size");
                JSONObject jSONObject2 = this.lastSample;
                Intrinsics.checkNotNull(jSONObject2);
                long lastElapsedTime = elapsedTime - jSONObject2.getLong("elapsed");
                long differenceDataTransferred = totalTransferred - lastDataTransferred;
                // Bytes per second since the previous sample
                if (lastElapsedTime > 0 && differenceDataTransferred > 0) {
                    o.put("rate", (differenceDataTransferred * 1000) / lastElapsedTime);
                } else {
                    o.put("rate", 0);
                }
            } else {
                o.put("rate", 0);
            }
            o.put("mobile_data_state", BralatroNetworkTools.isMobileDataConnected(ctx) ? "connected" : "disconnected");
            // Becomes the baseline for the next sample's rate.
            this.lastSample = o;
            String speedSample = o.toString();
            Intrinsics.checkNotNullExpressionValue(speedSample, "o.toString()");
            this.speedSamples.add(speedSample);
        } catch (Exception e) {
            BralatroTools.logException(VideoDownloadTestTask.class.getName(), e);
        }
    }

    // Takes a speed sample at a fixed interval until stopped.
    public final class SpeedSampler extends Thread {
        /**
         * Sleep between samples, in milliseconds.
         */
        public final long sampleIntervalMs;
        /**
         * Loop condition for run(); cancelTask and doTask set it to true to end the loop.
         */
        public boolean stopped;
        /**
         * Obtained from the factory for this task's context and SIM; its cell and network data
         * sources are stopped whenever the sampler stops.
         */
        public final NetworkStateRepository connectionController;

        public SpeedSampler(long sampleInterval) {
            this.connectionController = NetworkStateRepository.Factory.getInstance(VideoDownloadTestTask.this.getContext(), VideoDownloadTestTask.this.simIdentifier);
            this.sampleIntervalMs = sampleInterval;
        }

        /**
         * Any exception, including the InterruptedException from an interrupt during sleep, ends
         * the thread without further action.
         */
        @Override
        public final void run() {
            try {
                this.stopped = false;
                SimTelephony.SimUtils.initialize(VideoDownloadTestTask.this.getContext());
                final Handler handler = new Handler(Looper.getMainLooper());
                // Posted on the main thread, which the handler's main looper guarantees.
                handler.post(new SpeedSamplerRunnable(this.connectionController, 29));
                long sampleIntervalMs = this.sampleIntervalMs;
                // An interval of 10 ms or less stops the sampler at once, so the loop never runs
                // and no samples are taken.
                if (sampleIntervalMs <= 10) {
                    this.stopped = true;
                    this.connectionController.stopCellDataSource(false);
                    this.connectionController.stopNetworkDataSource(false);
                    interrupt();
                }
                while (!this.stopped) {
                    // Evaluated on each pass; when link stats or neighbours are missing, a
                    // TestCompletionRunnable is posted to the main thread, and sampling still goes
                    // on.
                    final boolean networkStopped = !this.connectionController.networkSource.hasLinkStats;
                    final boolean cellStopped = !this.connectionController.cellSource.hasNeighbours;
                    if (networkStopped || cellStopped) {
                        handler.post(new TestCompletionRunnable(networkStopped, this, cellStopped, 2));
                    }
                    // The sample is taken before the sleep, so the first one is taken right after
                    // start, when its rate is 0 and its elapsed time is 0.
                    VideoDownloadTestTask.this.takeSpeedSample();
                    Thread.sleep(sampleIntervalMs);
                }
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Fixes the five quality bitrates and looks up minSampleDuration for the SIM's MCC/MNC;
     * context and simIdentifier must not be null.
     */
    public VideoDownloadTestTask(Context context, BaseTest test, TestTaskListener listener, SimIdentifier simIdentifier) {
        super(test, listener);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(simIdentifier, "simIdentifier");
        this.context = context;
        this.simIdentifier = simIdentifier;
        this.timeoutRunnable = new TestTimeoutRunnable(this, 20);
        this.download240p = new VirtualVideoDownload(240, 528000);
        this.download360p = new VirtualVideoDownload(360, 878000);
        this.download480p = new VirtualVideoDownload(480, 1128000);
        this.download720p = new VirtualVideoDownload(720, 2628000);
        this.download1080p = new VirtualVideoDownload(1080, 4628000);
        this.minSampleDuration = MccServiceSettings.getDownloadMinimumSampleDuration(context, BralatroTools.getSimMccMnc(context, simIdentifier).toString());
    }

    /**
     * Called on the worker's thread when a download throws. As with completion, only the first
     * call made while the task is not cancelled reports, cancelling the other workers when there
     * are several and passing the worker's partial result to taskError.
     */
    public final synchronized void downloadThreadError(VideoDownloadThread t, Exception ex, VideoDownloadTestResult results) {
        Intrinsics.checkNotNullParameter(t, "t");
        try {
            if (!isCancelled()) {
                cancel();
                StringBuilder builder = new StringBuilder();
                builder.append("VideoDownload Thread ");
                builder.append(t.getThreadNumber());
                builder.append(" finished with error, ending download test");
                BralatroTools.log(VideoDownloadTestTask.class.getName(), builder.toString());
                VideoDownloadThread[] videoDownloadThreadArr = this.downloadThreads;
                if (videoDownloadThreadArr == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mDownloadThreads");
                    throw null;
                }
                if (videoDownloadThreadArr.length != 1) {
                    VideoDownloadThread[] videoDownloadThreadArr2 = this.downloadThreads;
                    if (videoDownloadThreadArr2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDownloadThreads");
                        throw null;
                    }
                    int length = videoDownloadThreadArr2.length;
                    for (int i = 0; i < length; i++) {
                        VideoDownloadThread[] videoDownloadThreadArr3 = this.downloadThreads;
                        if (videoDownloadThreadArr3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mDownloadThreads");
                            throw null;
                        }
                        VideoDownloadThread videoDownloadThread = videoDownloadThreadArr3[i];
                        Intrinsics.checkNotNull(videoDownloadThread);
                        videoDownloadThread.cancel();
                    }
                }
                getListener().taskError(this, ex, results);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Used by SpeedSampler to reach the task's context.
     */
    public final Context getContext() {
        return this.context;
    }

    /** One video quality to play: its resolution (lines) and bitrate (bits per second). */
    public static final class VirtualVideoDownload {
        public final int resolution;
        public final long bitrate;

        public VirtualVideoDownload(int resolution, long bitrate) {
            this.resolution = resolution;
            this.bitrate = bitrate;
        }
    }

    /**
     * Downloads, one after the other, as many bytes of the test's URL as each added quality needs
     * for the test's duration (bitrate x duration / 8), timing each download. Speeds are in bytes
     * per second. Reports to the task when done or on the first failure (connection error).
     */
    public static final class VideoDownloadThread extends Thread {
        /**
         * The owning task, which supplies the test's URL and duration and receives the outcome.
         */
        private final VideoDownloadTestTask task;
        private final int threadNumber;
        private final ArrayList<VirtualVideoDownload> downloads = new ArrayList<>();
        private final VideoDownloadTestResult results = new VideoDownloadTestResult();
        /**
         * Written only by this thread and read by the sampler through getTotalDataTransferred; it
         * keeps counting across all qualities.
         */
        private volatile long totalDataTransferred = 0;
        /**
         * Set from other threads through cancel(); it is checked before each quality and after
         * each read.
         */
        private volatile boolean cancelled = false;

        public VideoDownloadThread(VideoDownloadTestTask task, int threadNumber, long minSampleDuration, SimIdentifier simIdentifier) {
            this.task = task;
            this.threadNumber = threadNumber;
        }

        public void addVirtualVideoDownload(VirtualVideoDownload download) {
            downloads.add(download);
        }

        public int getThreadNumber() {
            return threadNumber;
        }

        public long getTotalDataTransferred() {
            return totalDataTransferred;
        }

        public VideoDownloadTestResult getResults() {
            return results;
        }

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            // The same URL is fetched again, over a new connection, for every quality.
            String url = ((com.bralatro.mcc.api.scriptprocessor.parser.VideoDownloadTest) task.getTest()).getUrl();
            results.setUrl(url);
            long start = SystemClock.elapsedRealtime();
            try {
                for (VirtualVideoDownload download : downloads) {
                    // Returning here reports nothing to the task, since a cancelled test has
                    // already ended.
                    if (cancelled) return;
                    // Bitrate in bits per second times the duration, divided by 8000, gives bytes;
                    // for example, 240p with duration 10000 wants 528000*10000/8000 = 660000
                    // bytes.
                    long wanted = download.bitrate * task.getTest().duration / 8000L;
                    long begin = SystemClock.elapsedRealtime();
                    java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                    long read = 0;
                    try (java.io.InputStream in = connection.getInputStream()) {
                        // The time until the response stream opens is stored as ping time only
                        // while it is still 0, so normally only the first quality sets it.
                        if (results.getPingTime() == 0) results.setPingTime(SystemClock.elapsedRealtime() - begin);
                        byte[] buffer = new byte[8192];
                        int n;
                        // Each read asks for at most the bytes still wanted, so read never exceeds
                        // wanted; a stream shorter than wanted ends the loop early and the smaller
                        // count is recorded.
                        while (read < wanted && !cancelled && (n = in.read(buffer, 0, (int) Math.min(buffer.length, wanted - read))) > 0) {
                            read += n;
                            totalDataTransferred += n;
                        }
                    } finally {
                        // Runs even when a read throws, so the connection is released before the
                        // exception reaches the outer catch.
                        connection.disconnect();
                    }
                    // At least 1 ms, so the speed division never divides by zero.
                    long duration = Math.max(1, SystemClock.elapsedRealtime() - begin);
                    // Bytes per second; for example, 660000 bytes in 5500 ms give 120000.
                    long speed = read * 1000 / duration;
                    results.addTestResult(download.resolution, url, duration, speed, speed, (int) read, threadNumber);
                    results.setMaxSpeed(Math.max(results.getMaxSpeed(), speed));
                    // A minimum of 0 counts as unset, so the first quality's speed becomes the
                    // minimum.
                    results.setMinSpeed(results.getMinSpeed() == 0 ? speed : Math.min(results.getMinSpeed(), speed));
                }
                // The total time includes every connection setup, so the overall average can be
                // lower than each quality's own speed.
                long total = Math.max(1, SystemClock.elapsedRealtime() - start);
                results.setDuration(total);
                results.setSize(totalDataTransferred);
                results.setAvgSpeed(totalDataTransferred * 1000 / total);
                // A worker cancelled during its last read still reaches this point but reports
                // nothing.
                if (!cancelled) task.downloadThreadComplete(this, results);
            } catch (Exception e) {
                // Any failure, such as a connection or read error, marks the result with error
                // code 4, and the entries already added are kept.
                results.setErrorCode(4);
                if (!cancelled) task.downloadThreadError(this, e, results);
            }
        }
    }
}

