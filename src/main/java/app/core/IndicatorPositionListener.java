/*
 * Receives location-indicator position changes from the map and sends each one to a single target,
 * chosen by kind. The target object must be of the class that the kind expects.
 */
package app.core;

import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPluginImpl;
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener;
import com.mapbox.maps.plugin.viewport.state.FollowPuckViewportStateImpl;

import io.mivezo.app.scan.map.ScanForPointsMapActivity;

public final class IndicatorPositionListener implements OnIndicatorPositionChangedListener {
   public final int kind;
   public final Object target;

   public IndicatorPositionListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onIndicatorPositionChanged(Point point) {
      // Kind 0 goes to the location component plugin and kind 1 goes to the follow-puck viewport
      // state. Any other value treats the target as the scan map activity, and a target of the
      // wrong class throws ClassCastException.
      switch(this.kind) {
      case 0:
         LocationComponentPluginImpl.d((LocationComponentPluginImpl)this.target, point);
         return;
      case 1:
         FollowPuckViewportStateImpl.a((FollowPuckViewportStateImpl)this.target, point);
         return;
      default:
         ScanForPointsMapActivity activity = (ScanForPointsMapActivity)this.target;
         // Converts the GeoJSON point into a Coordinate of latitude then longitude and passes null
         // as the second argument.
         activity.setMapLocation(new Coordinate(point.latitude(), point.longitude()), null);
         return;
      }
   }
}
