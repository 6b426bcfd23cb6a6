/*
 * A mutable location record whose fields are all optional; the two setters set the GPS and network
 * flags.
 */
package app.core

/**
 * A location fix as the SDK records it (its callers also call it LocationData): coordinates, fix
 * time, accuracies, bearing, speed, altitude, provider, and whether GPS and network location are on.
 * Fields a fix doesn't give stay null.
 */
data class ClientEvent(
    var latitude: Double? = null,
    var longitude: Double? = null,
    var fixTime: Long? = null,
    var accuracy: Float? = null,
    var verticalAccuracy: Float? = null,
    var bearing: Float? = null,
    var speed: Float? = null,
    var altitude: Double? = null,
    var provider: String? = null,
    var gpsHardwareEnabled: Boolean? = null,
    var networkLocationEnabled: Boolean? = null
) {
    /**
     * This is a data class with var fields, so its hashCode changes with any field; don't change
     * one that is kept in a hash set or map key.
     */
    fun setGpsEnabled(enabled: Boolean) { gpsHardwareEnabled = enabled }
    fun setNetworkEnabled(enabled: Boolean) { networkLocationEnabled = enabled }
}
