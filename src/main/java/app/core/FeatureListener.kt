/*
 * Exposes the enabled features as a StateFlow, with a membership check and a setter.
 */
package app.core

import io.mivezo.domain.config.model.Feature
import kotlinx.coroutines.flow.StateFlow

/** Keeps the features that the app's configuration turns on. */
interface FeatureListener {
    val features: StateFlow<List<Feature>>

    fun isFeatureEnabled(feature: Feature): Boolean

    fun setFeatures(features: List<Feature>)
}
