package app.core

import io.mivezo.common.app.analytics.Screen

/** The app's analytics: events reach the tracker. */
class AnalyticsService(val tracker: EventLogger) {

    /** Sends an error shown to the user, with the screen it was shown on. */
    fun trackEvent(event: UiState<*>, screen: Screen, product: String?) {
        if (event is UiState.ActionState) {
            tracker.track("error", mapOf("screen" to screen.name, "error_code" to event.errorCode, "message" to event.message, "product" to product))
        }
    }

    /** Sends a switch turned on or off, with the screen it is on. */
    fun trackToggle(screen: Screen, isChecked: Boolean) {
        tracker.track("toggle", mapOf("screen" to screen.name, "checked" to isChecked))
    }

    /** Sends the language the user chose, with the screen it was chosen on. */
    fun logLanguageChange(language: String, screen: Screen) {
        tracker.track("language_change", mapOf("language" to language, "screen" to screen.name))
    }

    /** Sends an input check that failed, with the screen it was shown on. */
    fun trackFailure(args: LoadResult2.Failure, screen: Screen, product: String? = null) {
        tracker.track("error", mapOf("screen" to screen.name, "message" to args.message, "product" to product))
    }

    /** Sends a scan for points that stopped, with how it was stopped. */
    fun trackScanStopped(stopMethod: String) {
        tracker.track("scan_stopped", mapOf("stop_method" to stopMethod))
    }
}
