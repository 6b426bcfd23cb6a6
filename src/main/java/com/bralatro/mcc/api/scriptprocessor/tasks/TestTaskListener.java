/*
 * Receives a task's lifecycle: the shown tasks call taskStarted, then taskComplete or taskError,
 * and skip the last call once cancelled; calls may come from worker threads.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks;

/** Told by a test task when it starts, makes progress, completes, fails or times out. */
public interface TestTaskListener {
    void taskStarted(TestTask task);

    void taskComplete(TestTask task, TestResult result);

    void taskError(TestTask task, Exception e, TestResult result);

    void taskProgressUpdated(TestTask task, TestResult result);

    void taskTimedOut(TestTask task, TestResult result);
}
