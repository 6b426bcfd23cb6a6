/*
 * Bundles several unrelated jobs behind two untyped slots, target and extra, plus an int type that
 * each constructor sets. Each method casts the slots to what its job needs: a messenger wrapper, a
 * marker file name and store, an upload response handler, a resource-name lookup, service calls
 * chosen by type in execute, a task continuation, a koin-backed map or a 128-entry byte lookup
 * table. An instance only works with the methods that match how it was built; other slot contents
 * fail at the casts.
 */
package app.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.mapbox.maps.R;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * type records which constructor ran; only execute reads it, taking the type 3 branch or the
 * default.
 */
public final class MessengerIpcClient implements ResponseListener, TaskExecutor, TaskContinuation {
    public final Object extra;
    public final Object target;
    public final int type;

    /**
     * Accepts only the platform messenger descriptor or the compat messenger descriptor, and
     * leaves exactly one of target or extra non-null to show which wrapper applies. Any other
     * descriptor, null included, logs a warning and throws RemoteException.
     */
    public MessengerIpcClient(IBinder binder) throws RemoteException {
        this.type = 0;
        String interfaceDescriptor = binder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.target = new Messenger(binder);
            this.extra = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            this.extra = new zzd(binder);
            this.target = null;
        } else {
            String valueOf = String.valueOf(interfaceDescriptor);
            // An empty descriptor logs only the prefix; a null one logs the word null after it.
            Log.w("MessengerIpcClient", valueOf.length() != 0 ? "Invalid interface descriptor: ".concat(valueOf) : new String("Invalid interface descriptor: "));
            throw new RemoteException();
        }
    }

    /**
     * Matches exactly newline, carriage return, tab and space; form feed, vertical tab and
     * non-breaking space return false.
     */
    public static boolean isWhitespace(char c) {
        return c == '\n' || c == '\r' || c == '\t' || c == ' ';
    }

    /**
     * Needs target to hold the marker name and extra a FileStore, and creates an empty file of
     * that name in the store's directory. An IOException is logged, not thrown. An already
     * existing file is left untouched because createNewFile then just returns false.
     */
    public final void createMarkerFile() {
        Object markerName = this.target;
        try {
            FileStore fileStore = (FileStore) this.extra;
            String name = (String) markerName;
            // Dereferences extra first, so a null store throws NullPointerException, which the
            // IOException handler does not catch.
            fileStore.getClass();
            new File(fileStore.directory, name).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + ((String) markerName), e);
        }
    }

    /**
     * Handles the result of one upload, with extra holding the Uploader, and must run on its
     * worker thread, off the main thread. Status 200 or 204 with no error deletes each uploaded
     * row from the queue table in one transaction and schedules the next upload. Any other result
     * stamps backoff timers, marks the batch unsent and reschedules.
     */
    @Override
    public final void onResponse(String name, int status, Throwable error, byte[] response, Map headers) {
        Uploader uploader = (Uploader) this.extra;
        uploader.getWorkerThread().assertRunning();
        uploader.assertNotMainThread();
        try {
            // A null body counts as empty so response.length can be logged below without a null
            // check.
            if (response == null) {
                response = new byte[0];
            }
            // The pending batch is taken and the field cleared, so each batch is processed once; a
            // response arriving with no batch pending fails the null check.
            ArrayList pendingIds = uploader.pendingIds;
            Preconditions.checkNotNull(pendingIds);
            uploader.pendingIds = null;
            // Both conditions are needed: e.g. status 200 with a non-null error still takes the
            // failure path below.
            if ((status == 200 || status == 204) && error == null) {
                try {
                    PersistentLong successTimer = uploader.stats.successTimer;
                    ((CharArrayStringKt) uploader.getClock()).getClass();
                    successTimer.setValue(System.currentTimeMillis());
                    // Success records its time and resets the backoff timer to 0.
                    uploader.stats.backoffTimer.setValue(0L);
                    uploader.scheduleUpload();
                    uploader.getLogger().info.log(status, "Successful upload. Got network response. code, size", response.length);
                    BundleDatabase bundleDatabase = uploader.database;
                    Uploader.checkInitialized(bundleDatabase);
                    // setTransactionSuccessful is reached only after every id in the batch is
                    // handled, while endTransaction in the finally block runs even if an exception
                    // leaves the loop.
                    bundleDatabase.beginTransaction();
                    try {
                        for (Long eventId : (ArrayList<Long>) pendingIds) {
                            try {
                                BundleDatabase queueDatabase = uploader.database;
                                Uploader.checkInitialized(queueDatabase);
                                long rowId = eventId;
                                queueDatabase.assertOnWorkerThread();
                                queueDatabase.assertInitialized();
                                SQLiteDatabase sqLiteDatabase = queueDatabase.getWritableDatabase();
                                String[] selectionArgs = {String.valueOf(rowId)};
                                try {
                                    // Each id must delete exactly one row; a count of 0 or more
                                    // than 1 is raised as an SQLiteException, logged and rethrown.
                                    if (sqLiteDatabase.delete("queue", "rowid=?", selectionArgs) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException deleteError) {
                                    EventLogger logger = queueDatabase.host.logger;
                                    MeasurementHost.ensureInitialized(logger);
                                    logger.errors.log(deleteError, "Failed to delete a bundle in a queue table");
                                    throw deleteError;
                                }
                            } catch (SQLiteException e) {
                                ArrayList failedIds = uploader.failedIds;
                                // A failed delete is forgiven only for ids listed in failedIds.
                                // For any other id it propagates, skipping
                                // setTransactionSuccessful and landing in the database-error
                                // handler below.
                                if (failedIds == null || !failedIds.contains(eventId)) {
                                    throw e;
                                }
                            }
                        }
                        BundleDatabase successDatabase = uploader.database;
                        Uploader.checkInitialized(successDatabase);
                        successDatabase.setTransactionSuccessful();
                    } finally {
                        BundleDatabase endDatabase = uploader.database;
                        Uploader.checkInitialized(endDatabase);
                        endDatabase.endTransaction();
                    }
                    // failedIds only applies to this batch and is reset once the deletes are done.
                    uploader.failedIds = null;
                    NetworkState networkState = uploader.network;
                    Uploader.checkInitialized(networkState);
                    // With a connection and retries allowed, the next upload starts now; otherwise
                    // retryInterval is set to -1 and an upload is scheduled instead.
                    if (networkState.isConnected() && uploader.isRetryAllowed()) {
                        uploader.startUpload();
                    } else {
                        uploader.retryInterval = -1L;
                        uploader.scheduleUpload();
                    }
                    // Clears disabledSince, which the database-error branch sets to the
                    // elapsed-realtime of the failure.
                    uploader.disabledSince = 0L;
                    return;
                } catch (SQLiteException e) {
                    uploader.getLogger().errors.log(e, "Database error while trying to delete uploaded bundles");
                    ((CharArrayStringKt) uploader.getClock()).getClass();
                    // elapsedRealtime is used here while the timers above use wall-clock time, so
                    // compare disabledSince only with elapsedRealtime readings.
                    uploader.disabledSince = SystemClock.elapsedRealtime();
                    uploader.getLogger().info.log(uploader.disabledSince, "Disable upload, time");
                    return;
                }
            }
            uploader.getLogger().info.log(status, "Network upload failed. Will retry later. code, error", error);
            PersistentLong backoffTimer = uploader.stats.backoffTimer;
            ((CharArrayStringKt) uploader.getClock()).getClass();
            backoffTimer.setValue(System.currentTimeMillis());
            // 503 and 429 additionally stamp the retry timer; every failure stamps the backoff
            // timer.
            if (status == 503 || status == 429) {
                PersistentLong retryTimer = uploader.stats.retryTimer;
                ((CharArrayStringKt) uploader.getClock()).getClass();
                retryTimer.setValue(System.currentTimeMillis());
            }
            BundleDatabase unsentDatabase = uploader.database;
            Uploader.checkInitialized(unsentDatabase);
            // The batch's ids are handed back to the database as unsent before the next upload is
            // scheduled.
            unsentDatabase.markUnsent(pendingIds);
            uploader.scheduleUpload();
        } finally {
            // Runs on every exit from the try, including both returns above, so the in-progress
            // flag is cleared before finishUpload.
            uploader.uploadInProgress = false;
            uploader.finishUpload();
        }
    }

    /**
     * Looks up a string resource by name in the package held in extra, using the Resources in
     * target as set by the Context constructor. getIdentifier returns 0 for an unknown name, which
     * becomes null instead of an exception.
     */
    public final String getResourceString(String str) {
        Resources resources = (Resources) this.target;
        int identifier = resources.getIdentifier(str, "string", (String) this.extra);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    /**
     * Type 3 sends a module-install request through a raw binder transaction. Every other type
     * asks the activity service for transition updates, with target as the request, extra as the
     * PendingIntent and a callback built from the completion handle.
     */
    @Override
    public final void execute(com.google.android.gms.common.api.a.e client, Object completion) {
        switch (this.type) {
            case 3: {
                ApiFeatureRequest apiFeatureRequest = (ApiFeatureRequest) this.extra;
                ServiceClient moduleInstallClient = (ModuleInstallApiClient) client;
                CompletionHandle handle = (CompletionHandle) completion;
                ModuleInstallCallback moduleInstallCallback = new ModuleInstallCallback(handle);
                BaseProxy proxy = (ModuleInstallClient) moduleInstallClient.getService();
                Parcel obtain = Parcel.obtain();
                // Write order must match what the remote side reads: interface token, callback
                // binder, request, then a null binder, sent with transaction code 2.
                obtain.writeInterfaceToken(proxy.descriptor);
                ParcelUtils.writeBinder(obtain, moduleInstallCallback);
                ParcelUtils.writeParcelable(obtain, apiFeatureRequest);
                ParcelUtils.writeBinder(obtain, null);
                proxy.transactVoid(obtain, 2);
                return;
            }
            default: {
                ActivityTransitionRequest activityTransitionRequest = (ActivityTransitionRequest) this.target;
                PendingIntent pendingIntent = (PendingIntent) this.extra;
                ServiceClient activityClient = (ActivityClient) client;
                CompletionHandle handle = (CompletionHandle) completion;
                ActivityTransitionCallback activityTransitionCallback = new ActivityTransitionCallback(handle);
                Preconditions.checkNotNull(activityTransitionRequest, "activityTransitionRequest must be specified.");
                Preconditions.checkNotNull(pendingIntent, "PendingIntent must be specified.");
                StatusCallbackStub statusCallback = new StatusCallbackStub(activityTransitionCallback);
                ((ActivityTransitionService) activityClient.getService()).requestActivityTransitionUpdates(activityTransitionRequest, pendingIntent, statusCallback);
                return;
            }
        }
    }

    /**
     * If the previous task succeeded with a bundle containing the key google.messenger, chains a
     * fetch of the bundle in extra and returns that new task. Any other outcome, failures
     * included, is returned unchanged.
     */
    @Override
    public final Object then(Event2 event2) {
        ModuleInstallHelper moduleInstallHelper = (ModuleInstallHelper) this.target;
        Bundle bundle = (Bundle) this.extra;
        // Forces a NullPointerException if target is null, before the task is examined.
        moduleInstallHelper.getClass();
        if (event2.isSuccessful()) {
            BaseBundle result = (Bundle) event2.getResult();
            if (result != null && result.containsKey("google.messenger")) {
                // Runnable::run as executor runs the success continuation on the thread that
                // completes the fetch.
                event2 = moduleInstallHelper.fetchModuleBundle(bundle).onSuccessTask(Runnable::run, ObjectUtils.SUCCESS_CONTINUATION);
            }
        }
        return event2;
    }

    /**
     * Argument order differs between these two constructors: here the first object becomes target,
     * in the next one it becomes extra.
     */
    public MessengerIpcClient(Object obj, int i, Object obj2) {
        this.type = i;
        this.target = obj;
        this.extra = obj2;
    }

    public MessengerIpcClient(Object obj, Object obj2, int i) {
        this.type = i;
        this.extra = obj;
        this.target = obj2;
    }

    /**
     * Type 8: target holds the koin instance and extra starts as an empty concurrent map; a null
     * koin is rejected under the parameter name _koin.
     */
    public MessengerIpcClient(KoinInstance koin) {
        this.type = 8;
        Intrinsics.checkNotNullParameter(koin, "_koin");
        this.target = koin;
        this.extra = new ConcurrentHashMap<>();
    }

    /**
     * Type 2 setup for getResourceString: extra becomes the name of the package that owns a fixed
     * string resource, and lookups search that package.
     */
    public MessengerIpcClient(Context context) {
        this.type = 2;
        Preconditions.checkNotNull(context);
        Resources resources = context.getResources();
        this.target = resources;
        this.extra = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Type 10: extra becomes a 128-entry reverse lookup of target, indexed by byte value, so every
     * byte in target must be below 128.
     */
    public MessengerIpcClient() {
        this.type = 10;
        this.target = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
        this.extra = new byte[128];
        int index = 0;
        while (true) {
            byte[] table = (byte[]) this.extra;
            // Every entry starts at -1, so any byte not present in target looks up as -1.
            if (index >= table.length) {
                break;
            }
            table[index] = -1;
            index++;
        }
        // Maps each target byte back to its position; e.g. the byte at index 10 of target yields
        // 10 from extra.
        for (int digit = 0; digit < ((byte[]) this.target).length; digit++) {
            ((byte[]) this.extra)[((byte[]) this.target)[digit]] = (byte) digit;
        }
        // Upper-case hex letters decode like their lower-case forms.
        byte[] decodingTable = (byte[]) this.extra;
        byte[] encodingTable = (byte[]) this.target;
        decodingTable[65] = decodingTable[encodingTable[10]];
        decodingTable[66] = decodingTable[encodingTable[11]];
        decodingTable[67] = decodingTable[encodingTable[12]];
        decodingTable[68] = decodingTable[encodingTable[13]];
        decodingTable[69] = decodingTable[encodingTable[14]];
        decodingTable[70] = decodingTable[encodingTable[15]];
    }
}
