/*
 * Adds two setters to LiveData: j stores the value immediately, while k stores a pending value and
 * may post a dispatch.
 */
package app.core;

import androidx.lifecycle.LiveData;

public class MutableLiveData<T> extends LiveData<T> {
    public MutableLiveData(T value) {
        super(value);
    }

    public MutableLiveData() {
    }

    @Override
    public void j(T value) {
        LiveData.a("setValue");
        this.g++;
        this.e = value;
        c(null);
    }

    public final void k(T value) {
        boolean wasUnset;
        // The check and the write share one lock, so two concurrent callers cannot both see the
        // sentinel.
        synchronized (LiveData.a) {
            wasUnset = this.f == LiveData.k;
            this.f = value;
        }
        // Only schedule a dispatch when no pending value was waiting
        if (wasUnset) {
            ArchTaskExecutor.q().r(this.j);
        }
    }
}
