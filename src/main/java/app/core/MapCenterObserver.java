/*
 * On each map event, reads the current camera center and asks the scan activity for the hexagon at
 * that position.
 */
package app.core;

import com.mapbox.maps.Event;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.Observer;

import io.mivezo.app.scan.map.ScanForPointsMapActivity;

import java.util.List;

public final class MapCenterObserver implements Observer {
    public final MapboxMap map;
    public final ScanForPointsMapActivity activity;

    @Override
    public final void notify(Event event) {
        List<Double> center = map.getCameraState().getCenter().coordinates();
        // GeoJSON stores coordinates in longitude, latitude order. Index 0 is therefore longitude
        // and index 1 is latitude.
        Double lng = center.get(0);
        Double lat = center.get(1);
        double latitude = lat;
        double longitude = lng;
        activity.requestHexagonAt(map, new Coordinate(latitude, longitude));
    }

    public MapCenterObserver(MapboxMap map, ScanForPointsMapActivity activity) {
        this.map = map;
        this.activity = activity;
    }
}
