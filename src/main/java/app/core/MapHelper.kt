package app.core

/** The map activity's helper, which its lazy factory builds. */
typealias MapHelper = io.mivezo.app.scan.map.ScanForPointsMapHelper
