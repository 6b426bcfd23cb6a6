/*
 * Keeps a context, a LocationManager and a per-instance Snapshot that records whether a fix exists
 * and a timestamp; the static instance field is never set by this class.
 */
package app.core;

import android.content.Context;
import android.location.LocationManager;

public final class LocationCache {
  public final Context context;
  public final LocationManager locationManager;
  public static LocationCache instance;

  public LocationCache(Context context, LocationManager locationManager) {
    this.context = context;
    this.locationManager = locationManager;
  }

  public static final class Snapshot {
    public boolean hasFix;
    public long timestamp;
  }

  public final Snapshot cache = new Snapshot();
}
