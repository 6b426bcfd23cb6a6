/*
 * Packs several unrelated callbacks into one class. The kind is fixed at construction and picks
 * the behaviour and how the untyped target is cast. get loads a content-provider table into a map
 * for kind 9 and otherwise wraps a provided Context. accept either sets a mock location or removes
 * location updates, then completes a handle. then copies a task's outcome into a handle,
 * onCanceled cancels a remote call, and onExtras logs a bundle. The Lottie helpers build cache
 * file names and stream a download into a temporary file under a dedicated cache directory.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;

import com.airbnb.lottie.network.FileExtension;
import com.google.android.gms.common.api.Api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

// Shared callback holder; kind selects which behaviour a method performs on target.
public final class CacheHolder implements RemoteCall, TaskContinuation, CancelListener, Provider, ExtrasCallback {
    /**
     * Read by the constructor, get and accept to choose a branch; a target of the wrong type for
     * the chosen branch fails with ClassCastException.
     */
    public final int kind;
    public Object target;

    public CacheHolder(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Without a given target, the target is seeded by kind: 4 gets an empty ArrayList, 17 gets
     * SharedDefaults.EMPTY, and every other kind gets an empty ArrayDeque.
     */
    public CacheHolder(int kind) {
        this.kind = kind;
        if (kind == 4) {
            target = new ArrayList<>();
        } else if (kind == 17) {
            target = SharedDefaults.EMPTY;
        } else {
            target = new ArrayDeque<>();
        }
    }

    public CacheHolder() {
        throw null;
    }

    /**
     * Builds the name from the lottie_cache_ prefix, text derived from url and the extension. With
     * temp true, .temp goes before the extension's own text, so the temporary and final names
     * differ only by that infix.
     */
    public static String fileNameFor(String url, FileExtension extension, boolean temp) {
        return new StringBuilder("lottie_cache_").append(url.replaceAll("", ""))
                .append(temp ? ".temp" + extension.extension : extension.extension).toString();
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 9: {
                ContentConfigLoader loader = (ContentConfigLoader) this.target;
                // Queries every row with the fixed projection; column 0 is read as the key and
                // column 1 as the value.
                Cursor cursor = loader.resolver.query(loader.uri, ContentConfigLoader.PROJECTION, null, null, null);
                // A null cursor, or one with zero rows, yields the shared immutable empty map
                // rather than a new map.
                if (cursor == null) {
                    return Collections.emptyMap();
                }
                try {
                    int count = cursor.getCount();
                    if (count == 0) {
                        return Collections.emptyMap();
                    }
                    Map<String, String> values;
                    // Up to 256 rows use a SmallArrayMap sized to the count. Larger results use a
                    // HashMap with load factor 1.0, so all entries fit without a resize: 300 rows
                    // get capacity 512 and threshold 512.
                    if (count <= 256) {
                        values = new SmallArrayMap<>(count);
                    } else {
                        values = new HashMap<>(count, 1.0F);
                    }
                    while (cursor.moveToNext()) {
                        // With the HashMap, a repeated key keeps the value from the later row,
                        // since put overwrites.
                        values.put(cursor.getString(0), cursor.getString(1));
                    }
                    return values;
                } finally {
                    // Closes the cursor on every exit from the try, including the zero-count
                    // return.
                    cursor.close();
                }
            }
            default: {
                // The default kind reads the Context from the factory's instance holder; null is
                // rejected because a provider method here must not return null.
                Context context = (Context) ((ContextProviderFactory) this.target).instance.value;
                if (context == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return new ContextComponent(context);
            }
        }
    }

    /**
     * Returns the lottie_network_cache directory under the app cache dir. A plain file with that
     * name is deleted first so the directory can be created in its place.
     */
    public final File cacheDir() {
        LottieInitializer.ContextCacheProvider provider = (LottieInitializer.ContextCacheProvider) this.target;
        File file = new File(provider.context.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Copies the stream into the temp-named file in 1 KB chunks. The output and the input stream
     * are both closed even if copying throws, so callers must not reuse the stream afterwards.
     */
    public final File writeTempCacheFile(String url, InputStream stream, FileExtension extension) throws IOException {
        String fileName = fileNameFor(url, extension, true);
        File file = new File(cacheDir(), fileName);
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = stream.read(buffer);
                    // read returns -1 only at end of stream; any other count, including 0, is
                    // written and the loop continues.
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            stream.close();
        }
        return file;
    }

    @Override
    public final void accept(Api.Client client, Object obj) {
        switch (kind) {
            // For kind 5 the target is the Location to use. The branch depends on the client's
            // check of LocationFeatures.MOCK_LOCATION_WITH_CALLBACK. If the check passes, the
            // handle is given to a StatusCallback. Otherwise setMockLocation is called and the
            // handle is completed right away with null.
            case 5: {
                Location location = (Location) this.target;
                com.google.android.gms.internal.location.a locationClient = (com.google.android.gms.internal.location.a) client;
                CompletionHandle completionHandle = (CompletionHandle) obj;
                Api api = FusedLocationApi.API;
                if (locationClient.H(LocationFeatures.MOCK_LOCATION_WITH_CALLBACK)) {
                    ((LocationService) locationClient.x()).setMockLocationWithCallback(location, new StatusCallback(null, completionHandle));
                } else {
                    ((LocationService) locationClient.x()).setMockLocation(location);
                    completionHandle.setResult(null);
                }
                return;
            }
            // Every kind other than 5 treats the target as the PendingIntent whose updates are
            // removed. A null intent fails the precondition before the service is called.
            default: {
                PendingIntent pendingIntent = (PendingIntent) this.target;
                GmsClientBase gmsClient = (LocationClientImpl) client;
                CompletionHandle completionHandle = (CompletionHandle) obj;
                Api api = LocationIntentApi.API;
                Preconditions.checkNotNull(pendingIntent);
                ((LocationService) gmsClient.getService()).removeUpdates(pendingIntent);
                completionHandle.setResult(null);
                return;
            }
        }
    }

    @Override
    public final Object then(PendingTask task) {
        CompletionHandle completionHandle = (CompletionHandle) this.target;
        Api api = FusedLocationApi.API;
        // A successful task passes its result cast to Location; a failed task passes its
        // exception, which must be non-null.
        if (task.isSuccessful()) {
            completionHandle.trySetResult((Location) task.getResult());
        } else {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            completionHandle.trySetException(exception);
        }
        return null;
    }

    @Override
    public final void onCanceled() {
        RemoteCancelable cancelable = (RemoteCancelable) this.target;
        // A RemoteException from cancel is swallowed, so it does not reach the caller.
        try {
            cancelable.cancel();
        } catch (RemoteException e) {
        }
    }

    /**
     * Forwards the extras bundle to the SessionBridge target's logEvent.
     */
    @Override
    public final void onExtras(Bundle bundle) {
        ((SessionBridge) target).logEvent(bundle, "", "");
    }
}
