/*
 * Play services client builder that creates a TelemetryClient. Context, looper, settings and both
 * connection callbacks pass straight through.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class ClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {

    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context,
                                                             Looper looper, ClientSettings settings,
                                                             Object options,
                                                             ConnectionCallbacks callbacks,
                                                             OnConnectionFailedListener listener) {

        // options is cast to TelemetryOptions. An options object of another type throws
        // ClassCastException, while null passes the cast.
        return new TelemetryClient(context, looper, settings, (TelemetryOptions) options, callbacks, listener);
    }
}
