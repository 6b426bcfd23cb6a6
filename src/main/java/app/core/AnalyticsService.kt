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
        tracker.track("error", mapOf("screen" to screen.name, "message" to args.message, "product" to product))
    }
}
