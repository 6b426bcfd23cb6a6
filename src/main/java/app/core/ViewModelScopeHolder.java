package app.core;

import java.util.HashMap;

import kotlin.coroutines.CoroutineContext;

public class ViewModelScopeHolder extends ViewModel {
    public final CoroutineScopeHolder scope;

    public ViewModelScopeHolder() {
        Object obj;
        Object obj2;
        // tags may be null, which counts as no stored scope. Reads take the map's lock.
        HashMap hashMap = this.tags;
        String str = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY";
        if (hashMap == null) {
            obj = null;
        } else {
            synchronized (hashMap) {
                obj2 = this.tags.get(str);
            }
            obj = obj2;
        }
        CoroutineScopeHolder holder = (CoroutineScopeHolder) obj;
        if (holder == null) {
            // New scopes pair a supervisor job with the immediate main dispatcher.
            JobHandle job = CameraPreconditions.supervisorJob();
            DefaultScheduler defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
            CoroutineContext context = job.plus(DispatcherSource.mainDispatcher.getImmediate());
            // Keeps what setTagIfAbsent returns for the same key, not necessarily the new
            // instance.
            holder = (CoroutineScopeHolder) setTagIfAbsent(new CoroutineScopeImpl(context), str);
        }
        this.scope = holder;
    }

    @Override
    public void onCleared() {
    }
}
