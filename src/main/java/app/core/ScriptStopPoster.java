/*
 * Runs one of two actions on a script processor manager, chosen by taskId. Task 0 releases the
 * wake lock and calls postDelayed on the manager's i with its l and a delay of 0. Any other value
 * runs doNextTask.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.bralatro.mcc.api.scriptprocessor.ScriptProcessorManager;

public final class ScriptStopPoster implements Runnable {
    public final int taskId;
    public final ScriptProcessorManager manager;

    public ScriptStopPoster(ScriptProcessorManager scriptProcessorManager, int i) {
        this.taskId = i;
        this.manager = scriptProcessorManager;
    }

    @Override
    public final void run() {
        int i = this.taskId;
        ScriptProcessorManager scriptProcessorManager = this.manager;
        // Every taskId other than 0 falls to default, so both 1 and 7, for example, run
        // doNextTask.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(scriptProcessorManager, "this$0");
                scriptProcessorManager.releaseWakeLock();
                // schedule the next step right away
                scriptProcessorManager.i.postDelayed(scriptProcessorManager.l, 0L);
                return;
            default:
                Intrinsics.checkNotNullParameter(scriptProcessorManager, "this$0");
                scriptProcessorManager.doNextTask();
                return;
        }
    }
}
