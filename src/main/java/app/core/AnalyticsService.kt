/*
 * Turns app-level analytics calls into named events with a string-keyed parameter map, all sent
 * through one EventLogger. Most events carry the screen's enum name. The two trackError overloads
 * only delegate: UI states go to trackEvent and failed loads go to trackFailure.
 */
package app.core

import io.mivezo.common.app.analytics.Event
import io.mivezo.common.app.analytics.Screen
import io.mivezo.presentation.wifi.model.ConnectionType

/** The app's analytics: events reach the tracker. */
class AnalyticsService(val tracker: EventLogger) {

    /** Sends an error shown to the user, with the screen it was shown on. */
    fun trackEvent(event: UiState<*>, screen: Screen, product: String?) {
        // Only ActionState values are sent; any other UiState is dropped without a trace.
        if (event is UiState.ActionState) {
            // Both error paths log under the event name error, but only this one carries
            // error_code; the message and product may be null in the map.
            tracker.track("error", mapOf("screen" to screen.name, "error_code" to event.errorCode, "message" to event.message, "product" to product))
        }
    }

    /** Sends an error shown to the user (as [trackEvent] does), with the screen it was shown on. */
    fun trackError(args: UiState<*>, screen: Screen, product: String? = null) = trackEvent(args, screen, product)

    /** Sends an input check that failed (as [trackFailure] does), with the screen it was shown on. */
    fun trackError(args: LoadResult2.Failure, screen: Screen, product: String? = null) = trackFailure(args, screen, product)

    /** Sends a switch turned on or off, with the screen it is on. */
    fun trackToggle(screen: Screen, isChecked: Boolean) {
        // isChecked is sent as a Boolean value, not as text.
        tracker.track("toggle", mapOf("screen" to screen.name, "checked" to isChecked))
    }

    /** Sends the language the user chose, with the screen it was chosen on. */
    fun logLanguageChange(language: String, screen: Screen) {
        tracker.track("language_change", mapOf("language" to language, "screen" to screen.name))
    }

    /** Sends the fiat currency chosen for a crypto purchase. */
    fun trackFiatCurrencySelection(currency: String) {
        tracker.track("fiat_currency_selection", mapOf("currency" to currency))
    }

    /** Sends the crypto chosen in the buy screen's dropdown. */
    fun trackCryptoDropDownSelection(crypto: String) {
        tracker.track("crypto_selection", mapOf("crypto" to crypto))
    }

    /** Sends an input check that failed, with the screen it was shown on. */
    fun trackFailure(args: LoadResult2.Failure, screen: Screen, product: String? = null) {
        // Logged under the same error name as UI-state errors, but with no error_code key.
        tracker.track("error", mapOf("screen" to screen.name, "message" to args.message, "product" to product))
    }

    /** Sends a user action by its category, what was done and the element's label. */
    fun trackEvent(category: Event.Category, action: Event.Action, label: String) {
        // Category and action are sent by enum name, so renaming an enum constant changes the
        // logged value.
        tracker.track("event", mapOf("category" to category.name, "action" to action.name, "label" to label))
    }

    /** Sends a property of the user, such as how the account was made. */
    fun trackUserProperty(property: String, propertyValue: Any?) {
        // The property name itself becomes the map key. For example, ("created_by", "import")
        // yields a one-entry map with that key; the value may be null.
        tracker.track("user_property", mapOf(property to propertyValue))
    }

    /** Sends the kind of connection the home screen shows. */
    fun logConnectionType(connectionType: ConnectionType) {
        tracker.track("connection_type", mapOf("type" to connectionType.name))
    }

    /** Sends a scan for points that stopped, with how it was stopped. */
    fun trackScanStopped(stopMethod: String) {
        tracker.track("scan_stopped", mapOf("stop_method" to stopMethod))
    }

    /** Sends a screen the user opened, by its name and the class that shows it. */
    fun logScreenView(screenName: String, screenClass: String) {
        // Screen name and class are passed through as given; nothing here checks them.
        tracker.track("screen_view", mapOf("screen_name" to screenName, "screen_class" to screenClass))
    }
}
