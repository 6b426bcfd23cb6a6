/*
 * Cancels each work id that workDatabase.v().p(tag) yields. The loop is bracketed by
 * workDatabase.c() before it and workDatabase.k() in a finally block. workDatabase.o() is called
 * only after every cancel returns. When rescheduleEnabled is set, WorkSchedulers.schedule is then
 * called with the manager's b, c and e members.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;

public final class CancelWorkRunnable2 extends WorkCancellation {
    public final androidx.work.impl.a workManagerImpl;
    public final String tag;
    public final boolean rescheduleEnabled;

    public CancelWorkRunnable2(androidx.work.impl.a workManager, String tag, boolean rescheduleEnabled) {
        this.workManagerImpl = workManager;
        this.tag = tag;
        this.rescheduleEnabled = rescheduleEnabled;
    }

    @Override
    public final void runInternal() {
        androidx.work.impl.a workManager = this.workManagerImpl;
        WorkDatabase workDatabase = workManager.c;
        workDatabase.c();
        try {
            Iterator iterator = workDatabase.v().p(this.tag).iterator();
            while (iterator.hasNext()) {
                WorkCancellation.cancel(workManager, (String) iterator.next());
            }
            // Reached only if no cancel threw; an exception skips this call but still runs k()
            // below.
            workDatabase.o();
        } finally {
            workDatabase.k();
        }
        // Sits after the finally block, so rescheduling happens only when the whole loop completed
        // without an exception.
        if (this.rescheduleEnabled) {
            WorkSchedulers.schedule(workManager.b, workManager.c, workManager.e);
        }
    }
}
