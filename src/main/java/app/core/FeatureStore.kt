/*
 * A process-wide FeatureListener backed by a MutableStateFlow, so every caller shares the same
 * list.
 */
package app.core

import io.mivezo.domain.config.model.Feature
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Process-wide store. Every feature reads as disabled until setFeatures runs, because the flow
 * starts with an empty list.
 */
object FeatureStore : FeatureListener {
    override val features = MutableStateFlow<List<Feature>>(emptyList())

    /**
     * Checks membership in the current list using equals.
     */
    override fun isFeatureEnabled(feature: Feature): Boolean = feature in features.value

    override fun setFeatures(features: List<Feature>) {
        // Replaces the whole list; collectors of features see the new value.
        this.features.value = features
    }

    /**
     * Resets to an empty list, after which every feature reads as disabled again.
     */
    fun clear() = setFeatures(emptyList())
}
