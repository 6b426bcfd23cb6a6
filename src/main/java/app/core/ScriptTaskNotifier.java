/*
 * Runnable that forwards one task and its result to the manager's listener. Kind 0 reports
 * completion and any other kind reports a progress update. Both report index getTestIndex() - 1,
 * read when run() executes, not when the runnable is built.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.bralatro.mcc.api.scriptprocessor.ScriptProcessorManager;
import com.bralatro.mcc.api.scriptprocessor.ScriptProcessorManagerListener;
import com.bralatro.mcc.api.scriptprocessor.tasks.TestResult;
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTask;

public final class ScriptTaskNotifier implements Runnable {
    public final int kind;
    public final ScriptProcessorManager manager;
    public final TestResult result;
    public final TestTask task;

    public ScriptTaskNotifier(ScriptProcessorManager scriptProcessorManager, TestTask testTask, TestResult testResult, int i) {
        this.kind = i;
        this.manager = scriptProcessorManager;
        this.task = testTask;
        this.result = testResult;
    }

    @Override
    public final void run() {
        ScriptProcessorManagerListener scriptProcessorManagerListener;
        int i = this.kind;
        TestResult testResult = this.result;
        TestTask testTask = this.task;
        ScriptProcessorManager scriptProcessorManager = this.manager;
        switch (i) {
            case 0:
                // Kind 0 checks only the manager. Unlike the progress branch, it passes task and
                // result to the listener without checking them.
                Intrinsics.checkNotNullParameter(scriptProcessorManager, "this$0");
                scriptProcessorManagerListener = scriptProcessorManager.getListener();
                // A null listener throws NullPointerException here rather than being skipped.
                Intrinsics.checkNotNull(scriptProcessorManagerListener);
                // Example: when getTestIndex() returns 3, the listener is told index 2; when it
                // returns 0, the listener gets -1.
                scriptProcessorManagerListener.onTaskComplete(scriptProcessorManager.getTestIndex() - 1, testTask, testResult);
                return;
            default:
                Intrinsics.checkNotNullParameter(scriptProcessorManager, "this$0");
                Intrinsics.checkNotNullParameter(testTask, "$task");
                Intrinsics.checkNotNullParameter(testResult, "$result");
                scriptProcessorManagerListener = scriptProcessorManager.getListener();
                Intrinsics.checkNotNull(scriptProcessorManagerListener);
                scriptProcessorManagerListener.onTaskProgressUpdated(scriptProcessorManager.getTestIndex() - 1, testTask, testResult);
                return;
        }
    }
}
