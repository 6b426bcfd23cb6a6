/*
 * Once scan point counts arrive, requests the map style with a listener given those counts. It
 * then configures the location indicator and registers the activity's position listener. Null
 * emissions are ignored.
 */
package io.mivezo.app.scan.map

import android.content.Context

import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.locationcomponent.location2

import app.core.ScanPointsCounts

import kotlinx.coroutines.flow.FlowCollector

class StyleLoadCollector(
        private val map: MapboxMap,
        private val context: Context,
        private val activity: ScanForPointsMapActivity,
        private val view: MapView) : FlowCollector<ScanPointsCounts?> {

    override suspend fun emit(value: ScanPointsCounts?) {
        // Each non-null emission repeats both steps, so the position listener is added again every
        // time.
        value?.let {
            map.getStyle(ScanForPointsStyleLoadedListener(
                    context,
                    activity.mapHelper.value,
                    it))
            view.location2.apply {
                updateSettings(ScanForPointsMapActivitySetUpLocationSettings11(this, context))
                addOnIndicatorPositionChangedListener(activity.indicatorPositionListener)
            }

        }
    }
}
