package app.core

import io.mivezo.domain.config.model.Feature
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The features enabled for the user, as the config repository last published them.
 */
interface FeatureListener {
    val features: MutableStateFlow<List<Feature>>

    fun isFeatureEnabled(feature: Feature): Boolean

    fun setFeatures(arrayList: List<Feature>)
}
