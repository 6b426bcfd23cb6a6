/*
 * Bundles many unrelated single-method callbacks into one class, and the kind value set at
 * construction chooses what apply, parse and convert do. The other methods ignore kind. They read
 * the minimum SDK, forward location, map-provider and telemetry results to library helpers, list
 * registrar components, check capture results, or do nothing. Parsing builds a BinaryImage from a
 * JSON object one key at a time.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.datatransport.TransportRegistrar;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.EventsServiceError;
import com.mapbox.common.FlushOperationResultCallback;
import com.mapbox.common.TelemetryUtilsResponseCallback;
import com.mapbox.common.location.GoogleLiveTrackingClient;
import com.mapbox.common.location.LocationError;
import com.mapbox.maps.MapProvider;
import com.mapbox.maps.module.telemetry.MapTelemetryImpl;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public final class CompositeCallback implements AePrecaptureController.Waiter.Checker, MappingFunction, ResultHandler, EventStore.Query, ComponentLoader.Processor, InstanceFactory, UserAgentFormatter.ValueExtractor, ResultPair.Parser, TaskContinuation, Expected.Transformer, FlushOperationResultCallback, TelemetryUtilsResponseCallback, FailureHandler {
    /**
     * Branch selector, set once by the constructor. A value with no explicit case falls through to
     * each method's default branch.
     */
    public final int kind;

    /**
     * Kinds 1 and 2 return null. Any other kind treats the argument as a Cursor and reports
     * whether it moved to another row, so an empty or exhausted cursor gives false.
     */
    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 1:
                final List list = (List) obj;
                androidx.camera.core.k.f config = androidx.camera.core.k.E;
                return null;
            case 2:
                Void value = (Void) obj;
                return null;
            default:
                return Boolean.valueOf(((Cursor) obj).moveToNext());
        }
    }

    public CompositeCallback(int i) {
        this.kind = i;
    }

    /**
     * Kind 10 passes the reader to ResultPair.parseObject. Every other kind reads one JSON object
     * into a BinaryImage and skips keys it doesn't know.
     */
    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        switch (kind) {
            case 10:
                return ResultPair.parseObject(jsonReader);
            default:
                {
                    ReportEncoder encoder = ResultPair.encoder;
                    BinaryImage.Builder builder = new BinaryImage.Builder();
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        String key = jsonReader.nextName();
                        switch (key) {
                            case "name":
                                {
                                    String imageName = jsonReader.nextString();
                                    // A null name is rejected here with a NullPointerException
                                    // instead of being left for build to deal with.
                                    if (imageName == null) {
                                        throw new NullPointerException("Null name");
                                    }
                                    builder.name = imageName;
                                    continue;
                                }
                            case "size":
                                builder.size = jsonReader.nextLong();
                                continue;
                            case "uuid":
                                {
                                    // Flag 2 is Base64.NO_WRAP. The decoded bytes become the uuid
                                    // text through TextEncoding.CHARSET.
                                    byte[] bytes = Base64.decode(jsonReader.nextString(), 2);
                                    builder.uuid = new String(bytes, TextEncoding.CHARSET);
                                    continue;
                                }
                            case "baseAddress":
                                builder.baseAddress = jsonReader.nextLong();
                                continue;
                            default:
                                // An unknown key has its whole value skipped, nested objects
                                // included, so the reader is left on the next name.
                                jsonReader.skipValue();
                                continue;
                        }
                    }
                    // Consumes the closing brace so the caller's reader carries on after this
                    // object.
                    jsonReader.endObject();
                    return builder.build();
                }
        }
    }

    /**
     * ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a missing
     * ApplicationInfo both give an empty string. On API 26 with minSdkVersion 21 the result is
     * "21".
     */
    @Override
    public final String getMinSdkVersionString(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String str = "";
        if (applicationInfo != null) {
            if (Build.VERSION.SDK_INT >= 24) {
                str = String.valueOf(applicationInfo.minSdkVersion);
            }
        }
        return str;
    }

    /**
     * Returns -1 for every event without looking at it.
     */
    @Override
    public final Object onResult(PendingTask event) {
        Object lock = PushMessageReceiver.lock;
        return -1;
    }

    @Override
    public final Object invoke(Object obj) {
        return GoogleLiveTrackingClient.i((LocationError) obj);
    }

    /**
     * Kind 0 gives the shared UI executor and kind 1 defers to TransportRegistrar. Any other kind
     * builds a UserAgentProvider from every registered LibraryVersionComponent plus the single
     * VersionRegistrar instance.
     */
    @Override
    public final Object convert(DependencyContainer container) {
        switch (this.kind) {
            case 0:
                LazyValue<ScheduledExecutorService> deferred = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            case 1:
                return TransportRegistrar.a(container);
            default:
                {
                    Set set = container.getAll(LibraryVersionComponent.class);
                    VersionRegistrar registrar = VersionRegistrar.instance;
                    if (registrar == null) {
                        // The field is read again under the class lock, so a thread that waited
                        // here reuses the instance stored by the thread that got in first.
                        synchronized (VersionRegistrar.class) {
                            registrar = VersionRegistrar.instance;
                            if (registrar == null) {
                                registrar = new VersionRegistrar();
                                VersionRegistrar.instance = registrar;
                            }
                        }
                    }
                    return new UserAgentProvider(set, registrar);
                }
        }
    }

    @Override
    public final List getComponents(ComponentRegistrar table) {
        return table.getComponents();
    }

    @Override
    public final boolean isCaptureComplete(TotalCaptureResult result) {
        // Passes false as the second argument of checkResult.
        return AePrecaptureController.checkResult(result, false);
    }

    /**
     * This method and onPayload discard their input and do nothing.
     */
    @Override
    public final void onError(Exception exception) {
    }

    @Override
    public final void onPayload(PendingPayload payload) {
    }

    @Override
    public final void run(Expected expected) {
        MapProvider.c(expected);
    }

    @Override
    public final void run(EventsServiceError eventsServiceError) {
        MapTelemetryImpl.c(eventsServiceError);
    }
}
