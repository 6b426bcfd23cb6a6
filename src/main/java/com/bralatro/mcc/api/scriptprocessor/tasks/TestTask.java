/*
 * Runs one script test through start and cancel, keeping a start time and a cancel flag that
 * subclasses poll from their own threads; doTask does the work and cancelTask unblocks it.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks;

import com.bralatro.mcc.api.scriptprocessor.parser.BaseTest;

/** One test of a script: start runs doTask, cancel marks it cancelled and runs cancelTask. */
public abstract class TestTask {
    /** The text for each result error code: 6 is no data connection, 7 to 11 come from the DNS lookup. */
    public static final String[] ERROR_CODES = {
        "No error", "Test error", "Connection timed out", "Test failed", "Connection error", "Test cancelled",
        "No data connection", "DNS lookup failed", "DNS lookup timed out", "DNS lookup error", "DNS format error",
        "DNS server error"
    };

    private final BaseTest test;
    private final TestTaskListener listener;
    /**
     * Volatile because cancel runs on a different thread from the worker that reads the flag.
     */
    private volatile boolean cancelled = false;
    private boolean postProgressUpdates = false;
    private long startTime = 0;

    public TestTask(BaseTest test, TestTaskListener listener) {
        this.test = test;
        this.listener = listener;
    }

    public abstract void doTask();

    public void cancelTask() {
    }

    public void start() {
        startTime = System.currentTimeMillis();
        // Reset before doTask, so a restarted task is not seen as cancelled.
        cancelled = false;
        doTask();
    }

    public void cancel() {
        // Set before cancelTask, so when closing or interrupting makes the worker fail, the worker
        // sees the flag and skips its listener call.
        cancelled = true;
        cancelTask();
    }

    /** Milliseconds since the task was started. */
    public long getDuration() {
        return System.currentTimeMillis() - startTime;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public BaseTest getTest() {
        return test;
    }

    public TestTaskListener getListener() {
        return listener;
    }

    public boolean getPostProgressUpdates() {
        return postProgressUpdates;
    }

    public void setPostProgressUpdates(boolean postProgressUpdates) {
        this.postProgressUpdates = postProgressUpdates;
    }
}
