/*
 * Cancels every work id returned for one work spec id, then asks SchedulerHelper to schedule again
 * with the work manager's b, c and e.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;

public final class CancelWorkRunnable extends WorkCancellation {
    public final androidx.work.impl.a processor;
    public final String workSpecId;

    public CancelWorkRunnable(androidx.work.impl.a workManager, String workSpecId) {
        this.processor = workManager;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void execute() {
        androidx.work.impl.a workManager = this.processor;
        WorkDatabase workDatabase = workManager.c;
        // c() runs before the loop, and k() in the finally runs on every exit. o() is reached only
        // after every cancel returns, so a throwing cancel skips both o() and the schedule call
        // below.
        workDatabase.c();
        try {
            Iterator it = workDatabase.v().t(this.workSpecId).iterator();
            while (it.hasNext()) {
                WorkCancellation.cancel(workManager, (String) it.next());
            }
            workDatabase.o();
        } finally {
            workDatabase.k();
        }
        SchedulerHelper.schedule(workManager.b, workManager.c, workManager.e);
    }
}
