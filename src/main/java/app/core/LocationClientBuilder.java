/*
 * Builds the location API client for an Api registration. The options must be
 * Api.ApiOptions.NoOptions, or the cast throws. The context, looper, client settings and both
 * connection callbacks go to the new client.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class LocationClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) options;
        return new com.google.android.gms.internal.location.zzdz(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
