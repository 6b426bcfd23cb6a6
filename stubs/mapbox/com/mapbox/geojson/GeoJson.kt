// STAND-IN for Mapbox's GeoJSON types (com.mapbox.mapboxsdk:mapbox-sdk-geojson is not served here):
// the points, polygons and features the scan map builds, as plain values.
package com.mapbox.geojson

import com.google.gson.JsonObject

interface GeoJson

interface Geometry : GeoJson

class Point private constructor(private val longitude: Double, private val latitude: Double) : Geometry {
    fun longitude(): Double = longitude
    fun latitude(): Double = latitude

    /** GeoJSON order: longitude first, then latitude. */
    fun coordinates(): List<Double> = listOf(longitude, latitude)

    override fun equals(other: Any?) = other is Point && other.longitude == longitude && other.latitude == latitude
    override fun hashCode() = longitude.hashCode() * 31 + latitude.hashCode()
    override fun toString() = "Point($longitude, $latitude)"

    companion object {
        @JvmStatic
        fun fromLngLat(longitude: Double, latitude: Double) = Point(longitude, latitude)
    }
}

class Polygon private constructor(private val rings: List<List<Point>>) : Geometry {
    fun coordinates(): List<List<Point>> = rings

    companion object {
        @JvmStatic
        fun fromLngLats(rings: List<List<Point>>) = Polygon(rings)
    }
}

class Feature private constructor(
    private val geometry: Geometry?,
    private val properties: JsonObject,
    private val id: String?,
) : GeoJson {
    fun geometry(): Geometry? = geometry
    fun properties(): JsonObject = properties
    fun id(): String? = id
    fun getStringProperty(key: String): String? = properties.get(key)?.asString

    companion object {
        /**
         * The bbox argument is dropped, unlike Mapbox's Feature, which keeps it and returns it
         * from bbox().
         */
        @JvmStatic
        fun fromGeometry(geometry: Geometry?, properties: JsonObject?, id: String?, bbox: Any?) =
            Feature(geometry, properties ?: JsonObject(), id)
    }
}
