package app.core;

import com.google.android.gms.common.internal.BaseGmsClient;

/** Hears both a service client's connection events and its connection failure. */
public interface ServiceConnectionListener
        extends BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
}
