/*
 * Runs a browser group test on a worker thread, loading each URL in turn with HttpURLConnection
 * and adding one page entry per URL to a BrowserGroupTestResult; cancellation is checked between
 * pages and between reads.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.browsergrouptest;

import android.content.Context;
import android.os.SystemClock;

import com.bralatro.mcc.api.scriptprocessor.parser.BaseTest;
import com.bralatro.mcc.api.scriptprocessor.parser.BrowserGroupTest;
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTask;
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTaskListener;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Loads the group's pages one after the other on its own thread, each after its delay (seconds),
 * timing the setup (to the first byte) and the whole load and counting the bytes. A failed page is
 * recorded with its error code (FILE_NOT_FOUND, NETWORK_TIMEOUT, NETWORK_ERROR) and the next one
 * still loads; the test completes with all pages.
 */
public class BrowserGroupTestTask extends TestTask {
    /**
     * Applies separately to connecting and to each read, so a slow but steady page is not cut off.
     */
    private static final int TIMEOUT_MS = 30000;
    private final Context context;

    public BrowserGroupTestTask(BaseTest test, TestTaskListener listener, Context context) {
        super(test, listener);
        this.context = context;
    }

    @Override
    public void doTask() {
        // Returns at once; all loading and every listener call happen on the new thread.
        new Thread(this::loadPages).start();
    }

    private void loadPages() {
        BrowserGroupTest test = (BrowserGroupTest) getTest();
        BrowserGroupTestResult result = new BrowserGroupTestResult();
        getListener().taskStarted(this);
        try {
            for (int i = 0; i < test.getNumUrls() && !isCancelled(); i++) {
                // The delay is in seconds, so 3 waits 3000 ms; an interrupt here goes to the outer
                // catch and fails the whole test with code 1.
                Thread.sleep(test.getDelay(i) * 1000L);
                // elapsedRealtime is monotonic, so clock changes do not distort the times.
                long start = SystemClock.elapsedRealtime();
                long setupTime = 0;
                long size = 0;
                String errorCode = "NO_ERROR";
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(test.getUrl(i)).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    try (InputStream in = connection.getInputStream()) {
                        // Taken once getInputStream returns with the reply headers; a page that
                        // fails before then keeps setupTime 0.
                        setupTime = SystemClock.elapsedRealtime() - start;
                        byte[] buffer = new byte[8192];
                        int n;
                        while (!isCancelled() && (n = in.read(buffer)) > 0) size += n;
                    } finally {
                        connection.disconnect();
                    }
                } catch (FileNotFoundException e) {
                    // The subclasses are caught before IOException; HttpURLConnection throws
                    // FileNotFoundException for a not-found reply such as 404.
                    errorCode = "FILE_NOT_FOUND";
                } catch (SocketTimeoutException e) {
                    errorCode = "NETWORK_TIMEOUT";
                } catch (java.io.IOException e) {
                    errorCode = "NETWORK_ERROR";
                }
                // Duration runs from just after the delay to the last byte read or to the failure.
                result.addPage(test.getUrl(i), test.getLabel(i), setupTime, SystemClock.elapsedRealtime() - start, size, errorCode);
            }
            if (!isCancelled()) getListener().taskComplete(this, result);
        } catch (Exception e) {
            // Code 1, "Test error", covers failures outside a single page load, such as a
            // JSONException from addPage or an interrupted sleep.
            result.errorCode = 1;
            if (!isCancelled()) getListener().taskError(this, e, result);
        }
    }
}
