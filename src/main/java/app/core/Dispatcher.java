/*
 * Adapts one object to many single-method callback interfaces used by Android, Firebase, Play
 * services tasks and Mapbox. Each instance pairs an ordinal with a target object, and each
 * callback casts that target to the type the ordinal implies before acting on it. Where a method
 * serves several callbacks, it switches on the ordinal and sends any unlisted value to its default
 * case. The ordinal given at construction must therefore match the interface the instance is
 * registered under. No field changes after construction; any state lives in the target.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.Observer;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.mapbox.bindgen.Expected;
import com.mapbox.maps.QueryFeaturesCallback;
import com.mapbox.maps.plugin.locationcomponent.PuckLocatedAtPointListener;

import io.mivezo.app.R;
import io.mivezo.app.core.BaseActivity;
import io.mivezo.app.splash.SplashActivity;
import io.mivezo.app.ssa.recover.fragment.ExpertUserPassphraseRecoverFragment;

import java.io.IOException;
import java.io.StringWriter;
import java.util.concurrent.CountDownLatch;
import android.hardware.camera2.CaptureRequest;
import androidx.camera.core.CameraControl;
import androidx.camera.view.PreviewView;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import com.google.android.material.navigation.NavigationBarView;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPluginImpl;

public final class Dispatcher
        implements SplashScreen.KeepOnScreenCondition,
                CallbackToFutureAdapter.Resolver,
                Deferred.DeferredHandler,
                ActivityResultCallback,
                SynchronizationGuard.CriticalSection,
                ValueConsumer,
                Continuation,
                Expected.Action,
                QueryFeaturesCallback,
                AsyncFunction,
                Observer,
                SessionListener,
                PayloadTransformer {
    // ordinal selects which callback this instance stands for; thinDownload is its target
    public final int ordinal;
    public final Object thinDownload;

    /**
     * Takes the target first and the ordinal second. A mismatch between them only shows up later,
     * as a ClassCastException inside a callback.
     */
    public Dispatcher(Object object, int n) {
        this.ordinal = n;
        this.thinDownload = object;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        // The splash screen stays up for as long as the activity reports a pending update. The
        // cast assumes this instance was built with a SplashActivity target.
        SplashActivity activity = (SplashActivity) this.thinDownload;
        return activity.getUpdatePending();
    }

    @Override
    public void accept(Object object) {
        throw new UnsupportedOperationException("library internal: SimMonitor.readings");
    }

    @Override
    public Object transform(Object object) {
        try {
            switch (this.ordinal) {
                case 7:
                    throw new UnsupportedOperationException("library internal: PreviewStreamStateObserver.updatePreviewStreamState");
                case 8:
                    throw new UnsupportedOperationException("library internal: CctTransportBackend.doSend");
                // Any ordinal other than 7 or 8 lands here. The event is encoded to JSON text by
                // the shared session-event encoder, logged at debug level, and returned as bytes.
                default: {
                    com.google.firebase.sessions.SessionEvent event = (com.google.firebase.sessions.SessionEvent) object;
                    com.google.firebase.encoders.DataEncoder encoder = com.google.firebase.sessions.SessionEvents.INSTANCE.getSESSION_EVENT_ENCODER$com_google_firebase_firebase_sessions();
                    StringWriter writer = new StringWriter();
                    try {
                        encoder.encode(event, writer);
                    } catch (IOException ignored) {
                        // writing to a StringWriter does not fail
                    }
                    String json = writer.toString();
                    Log.d("EventGDTLogger", "Session Event: ".concat(json));
                    // UTF-8 is fixed so the byte form does not depend on the platform's default
                    // charset.
                    return json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                }
            }
        } catch (Throwable throwable) {
            // Rethrows whatever was caught, checked or not, without wrapping it, so callers see
            // the original exception type even though transform declares none.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onActivityResult(Object object) {
        switch (this.ordinal) {
            case 19: {
                Activity activity = (BaseActivity) this.thinDownload;
                Boolean bl = (Boolean) object;
                // A false result finishes the activity, and a true one leaves it open.
                if (!bl) {
                    activity.finish();
                }
                return;
            }
            case 21: {
                PdfExporter exporter = (PdfExporter) this.thinDownload;
                ActivityResult result = (ActivityResult) object;
                // -1 is Activity.RESULT_OK. Any other result code, a missing intent or a missing
                // URI ends the callback without doing anything.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            try {
                                // Any exception while writing is logged and shown to the user as a
                                // short toast (duration 0 is Toast.LENGTH_SHORT) instead of
                                // propagating to the result dispatcher.
                                exporter.writePdfToUri(data);
                            } catch (Exception exception) {
                                Logger.DEFAULT.error("Error saving PDF", exception);
                                Toast.makeText(exporter.context, R.string.unknown_error, 0).show();
                            }
                        }
                    }
                }
                return;
            }
            // Every other ordinal treats the result as a scanned QR string and passes it to the
            // passphrase-recovery fragment.
            default:
                ((ExpertUserPassphraseRecoverFragment) this.thinDownload).handleScannedQr((String) object);
                return;
        }
    }

    @Override
    public String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        throw new UnsupportedOperationException("library internal: Camera2CapturePipeline / ProcessingImageReader completers");
    }

    @Override
    public void handle(Provider provider) {
        throw new UnsupportedOperationException("library internal: CrashlyticsAnalyticsListener registration");
    }

    @Override
    public Object execute() {
        throw new UnsupportedOperationException("library internal: Uploader.clientHealthMetricsStore.resetClientMetrics");
    }

    @Override
    public Object then(Task task) {
        switch (this.ordinal) {
            // Ordinal 12 only releases one count on the latch and ignores the task's outcome. A
            // thread waiting on the latch therefore wakes whether the task succeeded or failed.
            case 12: {
                CountDownLatch latch = (CountDownLatch) this.thinDownload;
                latch.countDown();
                return null;
            }
            // Other ordinals copy the task's outcome into a completion source: a success copies
            // the result, and a failure with an exception copies that exception. A task that is
            // neither successful nor holding an exception leaves the source untouched.
            default: {
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource) this.thinDownload;
                if (task.isSuccessful()) {
                    completion.setResult(task.getResult());
                } else if (task.getException() != null) {
                    completion.setException(task.getException());
                }
                return null;
            }
        }
    }

    @Override
    public void onChanged(Object object) {
        throw new UnsupportedOperationException("library internal: FingerprintDialogFragment.updateHelpMessage");
    }

    @Override
    public ListenableFuture apply(Object object) {
        throw new UnsupportedOperationException("library internal: Camera2CapturePipeline / PreviewStreamStateObserver");
    }

    public void CameraStateUpdater(Object k) {
        throw new UnsupportedOperationException("library internal: Camera2CameraImpl.CameraStateHandler");
    }

    /**
     * Reports true to the listener only when the query returned a non-empty feature list. A null
     * value or an empty list reports false.
     */
    @Override
    public void run(Expected expected) {
        ((PuckLocatedAtPointListener) this.thinDownload).onResult(expected.getValue() != null && !((java.util.List) expected.getValue()).isEmpty());
    }

    @Override
    public void run(Object object) {
        throw new UnsupportedOperationException("library internal: AndroidBatteryMonitor / LocationEngineImpl");
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // it is. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
