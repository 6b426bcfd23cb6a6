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

    /** Sends an input check that failed, with the screen it was shown on. */
    fun trackFailure(args: LoadResult2.Failure, screen: Screen, product: String? = null) {
        tracker.track("error", mapOf("screen" to screen.name, "message" to args.message, "product" to product))
    }
}
