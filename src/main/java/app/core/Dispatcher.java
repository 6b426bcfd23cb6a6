package app.core;

import android.app.Activity;
import android.content.Intent;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.view.PreviewView;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.Observer;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import com.google.android.material.navigation.NavigationBarView;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.BatteryMonitorObserver;
import com.mapbox.common.battery.AndroidBatteryMonitor;
import com.mapbox.common.location.LiveTrackingClient;
import com.mapbox.common.location.compat.LocationEngineImpl;
import com.mapbox.maps.QueryFeaturesCallback;
import com.mapbox.maps.plugin.locationcomponent.PuckLocatedAtPointListener;

import io.mivezo.app.R;
import io.mivezo.app.core.BaseActivity;
import io.mivezo.app.splash.SplashActivity;
import io.mivezo.app.ssa.recover.fragment.ExpertUserPassphraseRecoverFragment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * One instance serves as many callback types. Single-method interfaces ignore ordinal and cast
 * thinDownload directly. If ordinal and target do not match, the cast fails with
 * ClassCastException when the callback runs.
 */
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
                NavigationBarView.a,
                SessionListener,
                PayloadTransformer {
    // ordinal selects which callback this instance stands for; thinDownload is its target
    public final int ordinal;
    public final Object thinDownload;

    public Dispatcher(Object object, int n) {
        this.ordinal = n;
        this.thinDownload = object;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        SplashActivity activity = (SplashActivity) this.thinDownload;
        return activity.keepOnScreen;
    }

    @Override
    public void accept(Object object) {
        SimMonitor monitor = (SimMonitor) this.thinDownload;
        SimReading reading = (SimReading) object;
        monitor.readings.emit(reading);
    }

    @Override
    public Object transform(Object object) {
        // Checked exceptions from every branch are rethrown unchanged through sneakyThrow, since
        // transform declares none.
        try {
            switch (this.ordinal) {
                case 7: {
                    androidx.camera.view.a observer = (androidx.camera.view.a) this.thinDownload;
                    observer.a(PreviewView.StreamState.STREAMING);
                    return null;
                }
                case 8: {
                    TransportBackend backend = (TransportBackend) this.thinDownload;
                    TransportBackend.HttpRequest request = (TransportBackend.HttpRequest) object;
                    URL url = request.url;
                    String tag = Logging.tagFor("CctTransportBackend");
                    // Level 4 is Log.INFO, so the URL is logged only when INFO is enabled for this
                    // tag.
                    if (Log.isLoggable(tag, 4)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30000 ms. The read timeout comes from the
                    // backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed here. A 301, 302 or 307 goes back to the caller
                    // with its Location target.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    // Must match the gzip stream written below. Accept-Encoding lets the server
                    // answer in gzip, which is handled when the response is read.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Both streams close at the end of this block, gzip first, so its trailer is
                    // written before the response code is requested.
                    try (OutputStream outputStream = connection.getOutputStream();
                            OutputStream stream = new GZIPOutputStream(outputStream)) {
                        com.google.firebase.encoders.DataEncoder encoder = backend.encoder;
                        com.google.android.datatransport.cct.internal.BatchedLogRequest body = request.body;
                        encoder.encode(body, new BufferedWriter(new OutputStreamWriter(stream)));
                    } catch (ConnectException | UnknownHostException exception) {
                        com.google.android.datatransport.runtime.logging.Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", exception);
                        return new TransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException exception) {
                        com.google.android.datatransport.runtime.logging.Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", exception);
                        return new TransportBackend.HttpResponse(400, null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    String statusTag = Logging.tagFor("CctTransportBackend");
                    if (Log.isLoggable(statusTag, 4)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode));
                    }
                    com.google.android.datatransport.runtime.logging.Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    com.google.android.datatransport.runtime.logging.Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    // Redirects skip body parsing. Any other non-200 status returns with a wait of
                    // 0.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        if (responseCode != 200) {
                            return new TransportBackend.HttpResponse(responseCode, null, 0L);
                        }
                        try (InputStream inputStream = connection.getInputStream();
                                InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                        ? new GZIPInputStream(inputStream)
                                        : inputStream) {
                            // The parsed body's nextRequestWaitMillis is passed back in the
                            // response.
                            long nextRequestWaitMillis = com.google.android.datatransport.cct.internal.LogResponse.fromJson(new BufferedReader(new InputStreamReader(stream))).getNextRequestWaitMillis();
                            return new TransportBackend.HttpResponse(responseCode, null, nextRequestWaitMillis);
                        }
                    }
                    String location = connection.getHeaderField("Location");
                    return new TransportBackend.HttpResponse(responseCode, new URL(location), 0L);
                }
                // Encodes a session event to JSON, logs it, and returns its bytes in
                // TextCharsets.DEFAULT.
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
                    return json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onActivityResult(Object object) {
        switch (this.ordinal) {
            case 19: {
                Activity activity = (BaseActivity) this.thinDownload;
                Boolean bl = (Boolean) object;
                // Only a false result finishes the activity. True leaves it running.
                if (!bl) {
                    activity.finish();
                }
                return;
            }
            case 21: {
                PdfExporter exporter = (PdfExporter) this.thinDownload;
                ActivityResult result = (ActivityResult) object;
                // -1 is Activity.RESULT_OK. Cancelled results, and results without an Intent or
                // data URI, are ignored without feedback.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            try {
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
            default:
                ExpertUserPassphraseRecoverFragment.handleScannedQr((ExpertUserPassphraseRecoverFragment) this.thinDownload, (String) object);
                return;
        }
    }

    @Override
    public String attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The returned string is only a debug label for the future being attached.
        switch (this.ordinal) {
            case 1: {
                AePrecaptureController.AePrecaptureRequest request = (AePrecaptureController.AePrecaptureRequest) this.thinDownload;
                CaptureControl control = request.cameraControl.captureControl;
                // On an inactive camera the future fails immediately. aePreCaptureTriggered is
                // still set below on both paths.
                if (!control.active) {
                    completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
                } else {
                    androidx.camera.core.impl.CaptureConfig.Builder builder = new androidx.camera.core.impl.CaptureConfig.Builder();
                    builder.setTemplateType(control.template);
                    builder.setUseRepeatingSurface(true);
                    androidx.camera.core.impl.MutableOptionsBundle options = androidx.camera.core.impl.MutableOptionsBundle.create();
                    CaptureRequest.Key<Integer> key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
                    // 1 is CONTROL_AE_PRECAPTURE_TRIGGER_START.
                    Integer trigger = 1;
                    options.insertOption(androidx.camera.camera2.impl.Camera2ImplConfig.createCaptureRequestOption(key), trigger);
                    builder.addImplementationOptions(new androidx.camera.camera2.impl.Camera2ImplConfig(androidx.camera.core.impl.OptionsBundle.from(options)));
                    // The completer goes to the capture callback, so the future completes from
                    // there, not from this method.
                    builder.addCameraCaptureCallback(new CompleterCaptureCallback(completer));
                    control.owner.submitCaptureRequests(Collections.singletonList(builder.build()));
                }
                request.state.aePreCaptureTriggered = true;
                return "AePreCapture";
            }
            case 3: {
                RepeatingRequestWaiter waiter = (RepeatingRequestWaiter) this.thinDownload;
                waiter.completer = completer;
                return "WaitForRepeatingRequestStart[" + waiter + "]";
            }
            case 4: {
                RequestOptionsControl control = (RequestOptionsControl) this.thinDownload;
                // The completer travels with the task, so completion happens on control's
                // executor, not the calling thread.
                TaskRunnable task = new TaskRunnable(control, 5, completer);
                control.executor.execute(task);
                return "clearCaptureRequestOptions";
            }
            case 5: {
                ProcessingImageReader reader = (ProcessingImageReader) this.thinDownload;
                synchronized (reader.lock) {
                    reader.closeCompleter = completer;
                    return "ProcessingImageReader-close";
                }
            }
            default:
                ((CaptureFutures.Holder) this.thinDownload).completer = completer;
                return "CaptureCompleteFuture";
        }
    }

    @Override
    public void handle(Provider provider) {
        AnalyticsProxy proxy = (AnalyticsProxy) this.thinDownload;
        com.google.firebase.crashlytics.internal.Logger logger = com.google.firebase.crashlytics.internal.Logger.getLogger();
        logger.d("AnalyticsConnector now available.");
        SessionBridge connection = (SessionBridge) provider.get();
        EventForwarder forwarder = new EventForwarder(connection, 15);
        AnalyticsListener listener = new AnalyticsListener();
        // The "clx" origin is tried first, then "crash". A handle that stays null means neither
        // registration succeeded.
        com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorHandle handle = connection.createSession("clx", listener);
        if (handle == null) {
            // Level 3 is Log.DEBUG.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }
            handle = connection.createSession("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        if (handle != null) {
            logger.d("Registered Firebase Analytics listener.");
            ItemCollector breadcrumbs = new ItemCollector(9);
            TimedEventReceiver receiver = new TimedEventReceiver(forwarder, TimeUnit.MILLISECONDS);
            // Pending handlers are copied and both fields are set on listener and proxy under one
            // lock on proxy. Code holding the same lock never sees them half-assigned.
            synchronized (proxy) {
                for (com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler handler : (ArrayList<com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler>) proxy.pendingHandlers) {
                    breadcrumbs.register(handler);
                }
                listener.breadcrumbs = breadcrumbs;
                listener.events = receiver;
                proxy.breadcrumbs = breadcrumbs;
                proxy.events = receiver;
            }
        } else {
            logger.w("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override
    public Object execute() {
        ((UploadTask) this.thinDownload).clientMetrics.reset();
        return null;
    }

    @Override
    public Object then(Task task) {
        switch (this.ordinal) {
            case 12: {
                CountDownLatch latch = (CountDownLatch) this.thinDownload;
                // Counts down whether the task succeeded or failed, so a waiter on the latch wakes
                // either way.
                latch.countDown();
                return null;
            }
            default: {
                com.google.android.gms.tasks.TaskCompletionSource completion = (com.google.android.gms.tasks.TaskCompletionSource) this.thinDownload;
                // A task that is neither successful nor carrying an exception leaves completion
                // unset.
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
        androidx.biometric.d fragment = (androidx.biometric.d) this.thinDownload;
        CharSequence text = (CharSequence) object;
        if (text != null) {
            if (fragment.g()) {
                fragment.l(text);
            }
            fragment.b_4.h(null);
        }
    }

    @Override
    public ListenableFuture apply(Object object) {
        switch (this.ordinal) {
            case 0: {
                AePrecaptureController.AfStateController controller = (AePrecaptureController.AfStateController) this.thinDownload;
                Boolean triggered = (Boolean) object;
                ListenableFuture result;
                // Only an explicit TRUE waits for the exposure state. Null or FALSE yields an
                // immediate null result.
                if (Boolean.TRUE.equals(triggered)) {
                    long timeout = controller.timeout;
                    ResultChecks check = new ResultChecks(0);
                    AePrecaptureController.ExposureStateWaiter waiter = new AePrecaptureController.ExposureStateWaiter(timeout, check);
                    controller.cameraControl.addCaptureResultListener(waiter);
                    result = waiter.future;
                } else {
                    result = Futures.immediateFuture(null);
                }
                return result;
            }
            case 1: {
                AePrecaptureController.ListenerTask task = (AePrecaptureController.ListenerTask) this.thinDownload;
                ResultConditions check = new ResultConditions(1);
                // This branch always waits, and uses the fixed WAIT_TIMEOUT instead of a
                // per-controller timeout.
                long timeout = AePrecaptureController.ListenerTask.WAIT_TIMEOUT;
                AePrecaptureController.ExposureStateWaiter waiter = new AePrecaptureController.ExposureStateWaiter(timeout, check);
                task.cameraControl.addCaptureResultListener(waiter);
                return waiter.future;
            }
            default: {
                androidx.camera.view.a observer = (androidx.camera.view.a) this.thinDownload;
                return observer.d.g();
            }
        }
    }

    public void CameraStateUpdater(androidx.camera.camera2.internal.k k) {
        CameraStateHandler.update((CameraStateHandler) this.thinDownload, k);
    }

    @Override
    public void run(Expected expected) {
        ((PuckLocatedAtPointListener) this.thinDownload).onResult(expected.getValue() != null && !((java.util.List) expected.getValue()).isEmpty());
    }

    @Override
    public void run(Object object) {
        switch (this.ordinal) {
            case 15:
                AndroidBatteryMonitor.Companion.a((BatteryMonitorObserver) this.thinDownload, (String) object);
                return;
            default:
                LocationEngineImpl.a((LocationEngineImpl) this.thinDownload, (LiveTrackingClient) object);
                return;
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable passes through unchecked. The RuntimeException
        // return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
