/*
 * Advances a script processor manager by one step: run() null-checks the stored manager and calls
 * its doNextTask().
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.bralatro.mcc.api.scriptprocessor.ScriptProcessorManager;

public final class ScriptTaskRunnable implements Runnable {
    public final int mode;
    public final ScriptProcessorManager manager;

    /**
     * mode only selects a branch in run(); both branches do the same thing, so any value gives the
     * same behaviour.
     */
    public ScriptTaskRunnable(ScriptProcessorManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(this.manager, "this$0");
                this.manager.doNextTask();
                return;
            default:
                ScriptProcessorManager owner = this.manager;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.doNextTask();
                return;
        }
    }
}
