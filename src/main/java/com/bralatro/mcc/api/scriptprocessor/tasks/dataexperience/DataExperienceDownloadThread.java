/*
 * Runs one timed HTTP download on its own thread and passes a DataExperienceTestResult to the
 * owning DataExperienceTestTask through downloadThreadCompleted. run() first waits briefly for a
 * network snapshot from NetworkStateRepository and reports code 6 when that snapshot shows no
 * connection. Otherwise it times a DNS lookup against the snapshot's DNS servers and then reads
 * the response body. During the read, recordProgress stamps each size milestone, and the nested
 * event listener writes the connect start and end times into static fields that run() turns into
 * setupTime. cancel() is shared by the normal finish path and by a scheduled timeout that stops
 * the body read after timeoutMs.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.dataexperience;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bralatro.datacollectorlib.SimIdentifier;
import com.bralatro.mcc.api.scriptprocessor.tasks.dns.DnsResult;
import com.bralatro.mcc.api.scriptprocessor.tasks.dns.DnsTimeProvider;
import com.bralatro.mcc.api.tools.BralatroTools;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.core.NetworkDataModel;
import app.core.NetworkDataSource;
import app.core.NetworkStateRepository;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.EventListener;
import okhttp3.Call;
import io.reactivex.rxjava3.core.Single;
import okhttp3.CacheControl;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okhttp3.Protocol;

public final class DataExperienceDownloadThread extends Thread {
    public final Context context;
    public final String url;
    public final long timeoutMs;
    public final long downloadSize;
    public final DataExperienceTestTask testTask;
    public final SimIdentifier simIdentifier;

    public final String logTag = "DataExperienceDownloadThread";

    /**
     * Milliseconds from connect start to connect end, taken from the static connect times; stays
     * -1 unless both of them have been set.
     */
    public long setupTime = -1L;
    /**
     * SystemClock.elapsedRealtime() when body reading begins; every milestone time below is
     * measured from it.
     */
    public long startTime = -1L;

    /**
     * Each milestone holds the milliseconds from startTime until the byte count first reached that
     * size. recordProgress sets each one once, and any size never reached stays -1.
     */
    public long time50Kb = -1L;
    public long time100Kb = -1L;
    public long time250Kb = -1L;
    public long time500Kb = -1L;
    public long time1Mb = -1L;
    public long time2Mb = -1L;
    public long time4Mb = -1L;
    public long time8Mb = -1L;
    public long time16Mb = -1L;

    /**
     * Set from DnsTimeProvider. It stays -1 when the snapshot has no DNS server or when the lookup
     * throws.
     */
    public long downloadDnsTime = -1L;

    /**
     * Set only inside cancel(). The read loop checks it before each read, and run() returns
     * without reporting a result when it is already set after the download.
     */
    public boolean cancelled = false;

    /** When the last connection of any download thread started and ended; shared by all of them. */
    public static long connectStartTime = -1L;
    public static long connectEndTime = -1L;

    /**
     * Assigned just before execute(), so it is null until then; cancel() absorbs the resulting
     * exception through its catch.
     */
    public Call call;

    /**
     * Single-thread scheduler that runs the timeout cancel. cancel() shuts it down, so one
     * instance can time only one download.
     */
    public final ScheduledExecutorService timeoutExecutor = Executors.newScheduledThreadPool(1);

    public DataExperienceDownloadThread(Context context, String url, long timeoutMs, long downloadSize,
            DataExperienceTestTask dataExperienceTestTask, SimIdentifier simIdentifier) {
        super();
        this.context = context;
        this.url = url;
        this.timeoutMs = timeoutMs;
        this.downloadSize = downloadSize;
        this.testTask = dataExperienceTestTask;
        this.simIdentifier = simIdentifier;
    }

    @Override
    public void run() {
        super.run();
        // The data source is started through a handler on the main looper while this thread goes
        // on to block and wait for its first value.
        NetworkStateRepository repository = NetworkStateRepository.Factory.getInstance(context, simIdentifier);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> repository.startNetworkDataSource(null));

        NetworkDataSource networkSource = repository.networkSource;
        // Turns the first value from either the mobile-data or the connectivity subject into a
        // Single, so whichever subject reports first ends the wait.
        Single<Boolean> getNetworkDataSingle = networkSource.mobileDataSubject.mergeWith(networkSource.connectivitySubject).firstOrError();
        try {
            // Waits at most 200 ms. A timeout or error is swallowed, and the snapshot below is
            // taken with whatever the source has gathered by then.
            getNetworkDataSingle.timeout(200L, TimeUnit.MILLISECONDS).blockingGet();
        } catch (Exception e) {
            // no-op, no network data
        }

        // The snapshot is taken whether or not the wait succeeded, and the source is stopped right
        // after so it does not keep running during the download.
        NetworkDataModel connectivity = networkSource.collectSnapshot(0);
        repository.stopNetworkDataSource(false);

        DataExperienceTestResult result;
        // Boolean.TRUE.equals treats a null networkConnected as not connected, which leads to
        // error code 6.
        if (Boolean.TRUE.equals(connectivity.networkConnected)) {
            URL urlObj;
            try {
                urlObj = new URL(url);
            } catch (MalformedURLException e) {
                // A malformed URL is reported like other I/O failures, with code 2.
                BralatroTools.log(logTag, "2 - " + e);
                result = new DataExperienceTestResult();
                result.setDownloadErrorCode(2);
                testTask.downloadThreadCompleted(result);
                return;
            }
            boolean dnsError = false;
            int dnsErrorCode = 0;

            try {
                // The lookup runs only when at least one DNS server is known; otherwise no DNS
                // time is recorded and the download still runs.
                if (connectivity.primaryDns != null || connectivity.secondaryDns != null) {
                    DnsTimeProvider dnsProvider = new DnsTimeProvider(context);
                    DnsResult dnsResult = dnsProvider.getDnsTime(
                            urlObj.getHost(),
                            connectivity.primaryDns,
                            connectivity.secondaryDns);

                    // A positive error code skips the download entirely, and the result carries
                    // that DNS code as the download error.
                    if (dnsResult.getErrorCode() > 0) {
                        // DNS lookup failed hard here so stop tests
                        dnsError = true;
                        dnsErrorCode = dnsResult.getErrorCode();
                    } else {
                        downloadDnsTime = dnsResult.getTime();
                    }
                }
            } catch (Exception ex) {
                // no-op, the download runs without a DNS time
            }

            // if there has been no dns error, perform the test
            if (!dnsError) {
                BralatroTools.log(logTag, "DataExperienceDownloadThread started");
                boolean error = false;
                int errorCode = 0;
                try {
                    long downloaded = 0L;
                    long downloadSize = this.downloadSize;
                    byte[] buffer = new byte[1024];
                    InputStream inputStream;

                    // Any size other than the nine milestones falls back to 2 MB. For example, 3
                    // MB (3145728) becomes 2097152, so reading stops just after the 2 MB
                    // milestone.
                    if (downloadSize != 50 * 1024L &&
                            downloadSize != 100 * 1024L &&
                            downloadSize != 250 * 1024L &&
                            downloadSize != 500 * 1024L &&
                            downloadSize != 1024 * 1024L &&
                            downloadSize != 2 * 1024 * 1024L &&
                            downloadSize != 4 * 1024 * 1024L &&
                            downloadSize != 8 * 1024 * 1024L &&
                            downloadSize != 16 * 1024 * 1024L) {
                        downloadSize = 2 * 1024 * 1024L;
                    }

                    Request.Builder requestBuilder = new Request.Builder();
                    // FORCE_NETWORK keeps the response from being served out of a cache, so the
                    // timings reflect the network.
                    requestBuilder.cacheControl(CacheControl.FORCE_NETWORK);
                    requestBuilder.url(urlObj);
                    Request request = requestBuilder.build();

                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    // Each call gets its own listener, and that listener writes the static connect
                    // times that setupTime is derived from.
                    clientBuilder.eventListenerFactory(HttpEventListenerFactory.Companion.getFACTORY());
                    // These 5-second limits apply to each connect and to each socket read. They
                    // are separate from timeoutMs, which bounds the whole body read.
                    clientBuilder.connectTimeout(5000L, TimeUnit.MILLISECONDS);
                    clientBuilder.readTimeout(5000L, TimeUnit.MILLISECONDS);
                    call = clientBuilder.build().newCall(request);

                    try (Response response = call.execute()) {
                        ResponseBody responseBody = response.body();

                        //set up time
                        long elapsedTime = connectEndTime
                                - connectStartTime;

                        if (connectStartTime != -1L
                                && connectEndTime != -1L) {
                            //set the up time
                            setupTime = elapsedTime;
                        }

                        inputStream = responseBody != null ? responseBody.source().inputStream() : null;
                        if (inputStream != null) {
                            // The timeout is scheduled only after the response headers arrive, so
                            // timeoutMs bounds just the body read. When it fires, cancel() cancels
                            // the call and the blocked read fails.
                            timeoutExecutor.schedule(() -> cancel(), timeoutMs, TimeUnit.MILLISECONDS);

                            startTime = SystemClock.elapsedRealtime();
                            // Reading continues while downloaded is at most downloadSize, so it
                            // stops after the first read that goes past the size, at most 1024
                            // bytes beyond it.
                            while (!cancelled && downloaded <= downloadSize) {
                                int read = inputStream.read(buffer);
                                // end of stream
                                if (read == -1) {
                                    break;
                                }
                                downloaded += read;
                                // Each read adds at most 1024 bytes while the milestones are at
                                // least 50 KB apart, so crossing one milestone per call is enough.
                                recordProgress(downloaded);
                            }
                        }
                        // The status is checked only after the body has been read, so an error
                        // response is still read and timed before it is reported as code 1.
                        if (!response.isSuccessful()) {
                            throw new FileNotFoundException();
                        }
                    }
                } catch (SocketTimeoutException e) {
                    error = true;
                    String message = e.getMessage();
                    // A socket timeout whose message contains "timeout" is reported as code 2, the
                    // same code as other I/O failures; any other socket timeout gets code 4.
                    if (message != null && message.contains("timeout")) {
                        errorCode = 2;
                    } else {
                        errorCode = 4;
                    }
                    BralatroTools.logError(logTag, errorCode + " - " + e);
                } catch (FileNotFoundException e) {
                    error = true;
                    errorCode = 1;
                    BralatroTools.logError(logTag, errorCode + " - " + e);
                } catch (IOException e) {
                    error = true;
                    errorCode = 2;
                    BralatroTools.log(logTag, "$" + errorCode + " - " + e);
                } catch (Exception e) {
                    error = true;
                    errorCode = 3;
                    BralatroTools.log(logTag, errorCode + " - " + e);
                }

                // Calling cancel() here discards the pending timeout task. If the timeout had
                // already cancelled the download, no result is passed to the test task.
                if (!cancelled) {
                    cancel();
                    result = new DataExperienceTestResult();
                    // An error result carries only the error code, so every timing in it keeps its
                    // -1 default.
                    if (error) {
                        result.setDownloadErrorCode(errorCode);
                    } else {
                        result = new DataExperienceTestResult();
                        result.setDownloadSetupTime(setupTime);
                        result.setDownload50KbTime(time50Kb);
                        result.setDownload100KbTime(time100Kb);
                        result.setDownload250KbTime(time250Kb);
                        result.setDownload500KbTime(time500Kb);
                        result.setDownload1MbTime(time1Mb);
                        result.setDownload2MbTime(time2Mb);
                        result.setDownload4MbTime(time4Mb);
                        result.setDownload8MbTime(time8Mb);
                        result.setDownload16MbTime(time16Mb);
                        result.setDownloadDnsTime(downloadDnsTime);
                    }
                } else {
                    return;
                }
            } else {
                // A DNS failure is reported at once with the DNS error code, and no timing values
                // are sent.
                result = new DataExperienceTestResult();
                result.setDownloadErrorCode(dnsErrorCode);
                testTask.downloadThreadCompleted(result);
                return;
            }
        } else {
            // Code 6 means the snapshot did not show a connected network, so no DNS lookup or
            // download was tried.
            result = new DataExperienceTestResult();
            result.setDownloadErrorCode(6);
        }
        testTask.downloadThreadCompleted(result);
    }

    public final void recordProgress(long downloaded) {
        if (downloaded >= 50 * 1024L && time50Kb == -1L) {
            time50Kb = SystemClock.elapsedRealtime() - startTime;
        } else if (downloaded >= 100 * 1024L && time100Kb == -1L) {
            time100Kb = SystemClock.elapsedRealtime() - startTime;
        } else if (downloaded >= 250 * 1024L && time250Kb == -1L) {
            time250Kb = SystemClock.elapsedRealtime() - startTime;
        } else if (downloaded >= 500 * 1024L && time500Kb == -1L) {
            time500Kb = SystemClock.elapsedRealtime() - startTime;
        } else if (downloaded >= 1024 * 1024L && time1Mb == -1L) {
            time1Mb = SystemClock.elapsedRealtime() - startTime;
        } else if (downloaded >= 2 * 1024 * 1024L && time2Mb == -1L) {
            time2Mb = SystemClock.elapsedRealtime() - startTime;
        } else if (downloaded >= 4 * 1024 * 1024L && time4Mb == -1L) {
            time4Mb = SystemClock.elapsedRealtime() - startTime;
        } else if (downloaded >= 8 * 1024 * 1024L && time8Mb == -1L) {
            time8Mb = SystemClock.elapsedRealtime() - startTime;
        } else if (downloaded >= 16 * 1024 * 1024L && time16Mb == -1L) {
            time16Mb = SystemClock.elapsedRealtime() - startTime;
        }
    }

    /**
     * Runs at most once per instance because of the cancelled flag, whether it is called by the
     * timeout task or by run(). It cancels the call, shuts down the scheduler, waits up to 500 ms
     * for it to finish, and forces it down if that wait fails or is interrupted.
     */
    public final void cancel() {
        if (!cancelled) {
            cancelled = true;
            try {
                call.cancel();
            } catch (Exception e) {/*no-op*/
            }

            timeoutExecutor.shutdown();
            try {
                if (!timeoutExecutor.awaitTermination(
                        500L,
                        TimeUnit.MILLISECONDS)) {
                    timeoutExecutor.shutdownNow();
                }
            } catch (InterruptedException e) {
                timeoutExecutor.shutdownNow();
            }
        }
    }

    /**
     * Event listener whose connect callbacks stamp the outer class's static connect times with
     * SystemClock.elapsedRealtime(); FACTORY creates a fresh instance for every call.
     */
    public static final class HttpEventListenerFactory extends EventListener {
        public static final Companion Companion = new Companion();

        public static final EventListener.Factory FACTORY = new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                return new HttpEventListenerFactory();
            }
        };

        @Override
        public void connectEnd(
                Call call,
                InetSocketAddress inetSocketAddress,
                Proxy proxy,
                Protocol protocol) {
            super.connectEnd(call, inetSocketAddress, proxy, protocol);
            // Overwrites the shared value for every connection made by any call using this
            // listener.
            connectEndTime = SystemClock.elapsedRealtime();
            BralatroTools.log(
                    "DataExperienceDownloadThread",
                    "connectEndTime: " + connectEndTime);
        }

        @Override
        public void connectStart(
                Call call,
                InetSocketAddress inetSocketAddress,
                Proxy proxy) {
            super.connectStart(call, inetSocketAddress, proxy);
            connectStartTime = SystemClock.elapsedRealtime();
            BralatroTools.log(
                    "DataExperienceDownloadThread",
                    "connectStartTime : " + connectStartTime);
        }

        /**
         * Gives run() access to FACTORY through getFACTORY().
         */
        public static final class Companion {
            private Companion() {
            }

            public final EventListener.Factory getFACTORY() {
                return FACTORY;
            }
        }
    }
}
