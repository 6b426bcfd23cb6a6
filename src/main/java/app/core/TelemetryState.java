/*
 * Returns the global events-collection state from TelemetryUtils, whatever MapTelemetry is passed.
 */
package app.core;

import com.mapbox.common.TelemetryUtils;
import com.mapbox.maps.module.MapTelemetry;

public final class TelemetryState {
    public static boolean isEventsCollectionEnabled(MapTelemetry telemetry) {
        return TelemetryUtils.getEventsCollectionState();
    }
}
