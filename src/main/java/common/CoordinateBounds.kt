package common

import app.core.Coordinate

/** A map area: its south-west and north-east corners. */
data class CoordinateBounds(val southWest: Coordinate, val northEast: Coordinate)

/** An area the scan map asks the hexagons of: the point it is centred on and its bounds. */
data class ScrimParameter(val center: Coordinate, val bounds: CoordinateBounds)
