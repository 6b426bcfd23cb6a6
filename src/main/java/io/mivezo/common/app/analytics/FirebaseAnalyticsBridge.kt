/*
 * Implements EventLogger's track by writing one debug log line per event.
 */
package io.mivezo.common.app.analytics

import app.core.EventLogger
import app.core.Logger

/**
 * The app's analytics events. The Firebase Analytics service is not part of this build (see the
 * README), so each event goes to the app's log.
 */
class FirebaseAnalyticsBridge : EventLogger {
    override fun track(name: String, params: Map<String, Any?>) {
        // The map prints through its toString, in the form {key=value}.
        Logger.debug("Analytics event $name $params")
    }
}
