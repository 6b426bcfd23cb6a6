/*
 * Carries a single api string as the optional options object used when building the telemetry
 * client.
 */
package app.core;

import com.google.android.gms.common.api.Api;

/** Options of the client telemetry API: the API name sent with each service request. */
public final class TelemetryOptions implements Api.ApiOptions.Optional {
    public final String api;

    public TelemetryOptions(String api) {
        this.api = api;
    }
}
