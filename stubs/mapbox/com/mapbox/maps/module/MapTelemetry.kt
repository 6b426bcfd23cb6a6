// STAND-IN for the map's telemetry module type (see com/mapbox/maps/Map.kt).
package com.mapbox.maps.module

/**
 * Declares no members here, unlike Mapbox's.
 */
interface MapTelemetry
