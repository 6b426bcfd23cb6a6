/*
 * Serves four callback interfaces. kind chooses the behaviour of d() and get(), while onEvent()
 * and invoke() ignore it. first and second hold the captured values and are cast per branch.
 */
package app.core;

import android.content.Context;
import android.os.SystemClock;

import androidx.camera.core.CameraX;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.location.BaseLiveTrackingClient;
import com.mapbox.common.location.LocationServiceImpl;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiplexCallback implements CallbackToFutureAdapter.b, ValueResolver.Supplier, ObserverHub.Observer, Expected.Transformer {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiplexCallback(Object first, int i, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    /**
     * For kinds 0 and 1, d() posts work that carries the completer to an executor. For every other
     * kind it stores the completer in the AtomicReference held in first. Each branch returns a
     * fixed string; for example, second "Preview" yields "Preview-Surface".
     */
    @Override
    public final String d(CallbackToFutureAdapter.a completer) {
        int i = this.kind;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (i) {
            case 0:
                CameraSession cameraSession = (CameraSession) firstValue;
                FocusMeteringRequest request = (FocusMeteringRequest) secondValue;
                // getClass() throws NullPointerException early if the session is null, before the
                // executor is touched.
                cameraSession.getClass();
                cameraSession.executor.execute(new FocusMeteringTask(0, cameraSession, completer, request));
                return "startFocusAndMetering";
            case 1:
                CameraX cameraX = (CameraX) firstValue;
                Context context = (Context) secondValue;
                Executor executor = cameraX.d;
                // The start time is sampled when d() runs, not when the posted task starts.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                executor.execute(new CameraXInitTask(cameraX, context, executor, completer, elapsedRealtime, 1));
                return "CameraX initInternal";
            default:
                ((AtomicReference) firstValue).set(completer);
                return ((String) secondValue) + "-Surface";
        }
    }

    /**
     * For kind 3, get() loads the event store's batch for the target. For any other kind it
     * records each map entry as dropped events with reason INVALID_PAYLOD and returns null.
     */
    @Override
    public final Object get() {
        int i = this.kind;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (i) {
            case 3:
                ServiceHolder2 serviceHolder = (ServiceHolder2) firstValue;
                TransportTarget target = (TransportTarget) secondValue;
                return serviceHolder.eventStore.loadBatch(target);
            default:
                ServiceHolder2 holder = (ServiceHolder2) firstValue;
                Map map = (Map) secondValue;
                holder.getClass();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Each value must be an Integer or the cast throws. An empty map records
                    // nothing.
                    long intValue = ((Integer) entry.getValue()).intValue();
                    LogEventDropped.Reason reason = LogEventDropped.Reason.INVALID_PAYLOD;
                    String str = (String) entry.getKey();
                    holder.healthMetrics.recordLogEventDropped(intValue, reason, str);
                }
                return null;
        }
    }

    /**
     * Passes each event to the first observer, then to the second. If the first throws, the second
     * is not called.
     */
    @Override
    public final void onEvent(ObserverEvent event) {
        ObserverHub.Observer firstObserver = (ObserverHub.Observer) this.first;
        ObserverHub.Observer secondObserver = (ObserverHub.Observer) this.second;
        firstObserver.onEvent(event);
        secondObserver.onEvent(event);
    }

    @Override
    public final Object invoke(Object obj) {
        return LocationServiceImpl.a((LocationServiceImpl) this.first, (String) this.second, (BaseLiveTrackingClient.LifecycleMode) obj);
    }
}
