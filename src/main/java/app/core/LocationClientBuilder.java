package app.core;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

public final class LocationClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) options;
        return new com.google.android.gms.internal.location.a(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
