/*
 * Registers the scan screen's presentation objects with Koin, resolving every constructor argument
 * by type from the graph: each view model is built anew per request, while a single MapConfig is
 * shared.
 */
package io.mivezo.presentation.scan.di

import io.mivezo.presentation.scan.viewmodel.ScanForPointsMapViewModel
import io.mivezo.presentation.scan.viewmodel.ScanForPointsViewModel
import common.ScanLayer
import io.mivezo.app.R
import io.mivezo.app.scan.map.MapConfig
import io.mivezo.app.scan.map.ScanForPointsMapHelper
import org.koin.dsl.module

/**
 * The module is built on first access rather than when the file loads.
 */
val scanForPointsPresentationModule by lazy {
    module {
        factory {
            ScanForPointsViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        // The scan map draws the requested hexagons on one fill layer.
        single {
            // Because this is single, every consumer receives this same MapConfig instance.
            MapConfig(
                ScanLayer(ScanForPointsMapHelper.REQUESTED_HEXAGONS_SOURCE, "requested_hexagons_layer", 0.6),
                R.color.scan_for_points_hex_fill,
            )
        }
        // Each get() must match a type registered in some loaded module, or Koin fails when it
        // creates this view model.
        factory {
            ScanForPointsMapViewModel(
                get(),
                get(),
                get(),
                get(),
            )
        }
    }
}
