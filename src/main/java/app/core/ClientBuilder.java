package app.core;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the TelemetryClient for this API.
 */
public final class ClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {

    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context,
                                                             Looper looper, ClientSettings settings,
                                                             com.google.android.gms.common.api.Api.ApiOptions options,
                                                             ConnectionCallbacks callbacks,
                                                             OnConnectionFailedListener listener) {

        // options must be TelemetryOptions; any other type throws ClassCastException here.
        return new TelemetryClient(context, looper, settings, (TelemetryOptions) options, callbacks, listener);
    }
}
