/*
 * Runnable that defers one of three calls, picked by the int passed last to the constructor, using
 * four stored objects. Case 0 forwards a camera capture failure to a wrapped callback, case 1
 * hands a source id, style, source and GeoJSON data to GeoJsonSource, and any other value reports
 * a failed test task to the script processor's listener. The objects are cast only when run
 * executes, so objects of the wrong type fail at that point rather than at construction.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;

import com.mapbox.geojson.GeoJson;
import com.mapbox.maps.extension.style.StyleInterface;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.bralatro.mcc.api.scriptprocessor.ScriptProcessorManager;
import com.bralatro.mcc.api.scriptprocessor.ScriptProcessorManagerListener;
import com.bralatro.mcc.api.scriptprocessor.tasks.TestResult;
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTask;

public final class TaskRunnable3 implements Runnable {
    public final int switching_field;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public TaskRunnable3(Object first, Object second, Object third, Object fourth, int i) {
        this.switching_field = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        int i = this.switching_field;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                CaptureCallbackWrapper.Holder holder = (CaptureCallbackWrapper.Holder) first;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) second;
                CaptureRequest captureRequest = (CaptureRequest) third;
                CaptureFailure captureFailure = (CaptureFailure) fourth;
                // Passes the session, request and failure through unchanged.
                holder.callback.onCaptureFailed(cameraCaptureSession, captureRequest, captureFailure);
                return;
            case 1:
                GeoJsonSource.b((String) first, (StyleInterface) second, (GeoJsonSource) third, (GeoJson) fourth);
                return;
            default:
                ScriptProcessorManager manager = (ScriptProcessorManager) first;
                TestTask task = (TestTask) second;
                Exception exception = (Exception) third;
                TestResult result = (TestResult) fourth;
                // Only the manager, task and result are checked; the exception may be null.
                Intrinsics.checkNotNullParameter(manager, "this$0");
                Intrinsics.checkNotNullParameter(task, "$task");
                Intrinsics.checkNotNullParameter(result, "$result");
                ScriptProcessorManagerListener listener = manager.getListener();
                // Throws NullPointerException if the listener is gone by the time the runnable
                // runs.
                Intrinsics.checkNotNull(listener);
                // The index passed is one below the manager's current test index: a getTestIndex
                // of 3 reports index 2.
                listener.onTaskError(manager.getTestIndex() - 1, task, exception, result);
                return;
        }
    }
}
