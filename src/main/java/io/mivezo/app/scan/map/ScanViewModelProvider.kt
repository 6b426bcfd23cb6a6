package io.mivezo.app.scan.map

import androidx.activity.ComponentActivity
import io.mivezo.presentation.scan.viewmodel.ScanForPointsMapViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

// Lazily resolves the scan view model from the activity's view model store
fun ComponentActivity.scanViewModel(): Lazy<ScanForPointsMapViewModel> = viewModel()
