/*
 * Base of the measurement service. It keeps the logger, the thread checker, the log tag and a
 * count of registered components. It also declares the calls that subclasses implement: activity
 * lifecycle reports stamped with elapsed realtime, user properties, health logging, listener
 * registration, and lookups that answer through a BundleReceiver. Its two static checks delegate
 * to MeasurementRuntime.checkInitialized and throw on a null component.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

/** The measurement service its callers reach: log, worker thread, component counts and the service calls. */
public abstract class MeasurementService {
    public final MeasurementLogger logger;
    public final ThreadChecker threadChecker;
    public final String customLogTag;
    public int registeredComponents;

    public MeasurementService(MeasurementLogger logger, ThreadChecker threadChecker, String customLogTag) {
        this.logger = logger;
        this.threadChecker = threadChecker;
        this.customLogTag = customLogTag;
    }

    public static void checkInitialized(Object component) {
        MeasurementRuntime.checkInitialized(component);
    }

    public static void ensureInitialized(Object component) {
        MeasurementRuntime.checkInitialized(component);
    }

    public abstract void release();

    public abstract void setConditionalUserProperty(Bundle bundle, long timestamp);

    /**
     * Lookups such as this one deliver their result through the BundleReceiver instead of
     * returning it.
     */
    public abstract void getCachedAppInstanceId(BundleReceiver receiver);

    public abstract void onActivityPaused(WrappedObject activity, long elapsedRealtime);

    public abstract void onActivityCreated(WrappedObject activity, Bundle bundle, long elapsedRealtime);

    public abstract void logHealthData(int level, String message, WrappedObject first, WrappedObject second, WrappedObject third);

    /**
     * Only the calls from here down declare RemoteException, so callers of these must handle it.
     */
    public abstract void registerOnMeasurementEventListener(EventListenerWrapper listener) throws RemoteException;

    public abstract void onActivityResumed(WrappedObject activity, long elapsedRealtime) throws RemoteException;

    public abstract void onActivityDestroyed(WrappedObject activity, long elapsedRealtime) throws RemoteException;

    public abstract void getGmpAppId(BundleReceiver receiver) throws RemoteException;

    public abstract void getCurrentScreenClass(BundleReceiver receiver) throws RemoteException;
}
