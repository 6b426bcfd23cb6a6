/*
 * Factory that returns a new MapHelper on every invoke call.
 */
package io.mivezo.app.scan.map

import app.core.MapHelper

object ScanForPointsMapActivityMapHelper2 : Function0<MapHelper> {
    override fun invoke(): MapHelper =
        MapHelper()
}
