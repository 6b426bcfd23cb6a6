/*
 * Runs one of two jobs, chosen by kind. Kind 0 uses a NotificationDelegate's WorkDatabase: it adds
 * the work spec ids from w().getWorkSpecIds(workSpecId) into the caller's results list, then
 * returns v().getState(workSpecId). Kind 1 returns CompositionCache.create with a Context, the
 * work spec id and a string value. Each constructor fixes the kind, and owner and extra are cast
 * back to the types that constructor stored.
 */
package app.core;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final int kind;
    public final Object owner;
    public final String workSpecId;
    public final Serializable extra;

    public ResultCallable(Context context, String workSpecId, String value) {
        this.kind = 1;
        this.owner = context;
        this.workSpecId = workSpecId;
        this.extra = value;
    }

    public ResultCallable(NotificationDelegate notificationDelegate, ArrayList results, String workSpecId) {
        this.kind = 0;
        this.owner = notificationDelegate;
        this.extra = results;
        this.workSpecId = workSpecId;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                NotificationDelegate notificationDelegate = (NotificationDelegate) this.owner;
                // This mutates the list given to the constructor, so the caller sees the ids after
                // call returns.
                ArrayList results = (ArrayList) this.extra;
                String id = this.workSpecId;
                WorkDatabase workDatabase = notificationDelegate.workDatabase;
                results.addAll(workDatabase.w().getWorkSpecIds(id));
                return workDatabase.v().getState(id);
            // Any kind other than 0 lands here. Only the three-argument constructor sets kind 1,
            // and it stores a Context and a String to match these casts.
            default:
                return CompositionCache.create((Context) this.owner, this.workSpecId, (String) this.extra);
        }
    }
}
