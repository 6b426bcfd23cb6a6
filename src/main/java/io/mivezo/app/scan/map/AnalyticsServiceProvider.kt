package io.mivezo.app.scan.map

import android.content.ComponentCallbacks
import app.core.AnalyticsService
import org.koin.android.ext.android.inject

// Lazily resolves the analytics service from the component's Koin scope
fun ComponentCallbacks.analyticsService(): Lazy<AnalyticsService> = inject()
