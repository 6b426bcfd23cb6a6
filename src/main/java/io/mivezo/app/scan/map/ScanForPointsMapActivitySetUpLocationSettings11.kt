/*
 * Configures the user location indicator on the map. The plugin gets an accuracy ring and
 * heading-based bearing. The settings block enables the component and sets a 2D puck built from
 * three drawables. It is passed to updateSettings, which hands it the settings object, while the
 * plugin reference is changed directly.
 */
package io.mivezo.app.scan.map

import android.content.Context

import androidx.core.content.ContextCompat

import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.PuckBearingSource
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin2
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

import app.core.AppUtils

import io.mivezo.app.R

class ScanForPointsMapActivitySetUpLocationSettings11(
        val plugin: LocationComponentPlugin2,
        val context: Context) : Function1<LocationComponentSettings, Unit> {

    override fun invoke(settings: LocationComponentSettings) {
        // Fill and border use the same colour resource.
        plugin.accuracyRingColor = ContextCompat.getColor(context, R.color.scan_for_points_user_accuracy_ring)
        plugin.accuracyRingBorderColor = ContextCompat.getColor(context, R.color.scan_for_points_user_accuracy_ring)
        plugin.showAccuracyRing = true
        plugin.puckBearingEnabled = true
        // The puck's bearing follows the device heading rather than the course of movement.
        plugin.puckBearingSource = PuckBearingSource.HEADING
        settings.enabled = true
        val bearingDrawable = AppUtils.loadDrawable(context, R.drawable.scan_for_points_map_bearing_icon)
        val image = AppUtils.loadDrawable(context, R.drawable.scan_for_points_map_user_icon)
        val shadowImage = AppUtils.loadDrawable(context, R.drawable.scan_for_points_map_user_stroke_icon)
        settings.locationPuck = LocationPuck2D(topImage = image, bearingImage = bearingDrawable, shadowImage = shadowImage)
    }
}
