package common

/** A hexagon layer of the scan map: its GeoJSON source, the fill layer drawing it and the fill's opacity. */
data class ScanLayer(val sourceId: String, val layerId: String, val opacity: Double)
