/*
 * Ties a screen to a feature flag: after the view is created it collects FeatureStore.features
 * through repeatOnResumed and finishes the host activity once its feature is absent from an
 * emitted list.
 */
package io.mivezo.app.core

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.core.FeatureStore
import io.mivezo.app.core.extensions.repeatOnResumed
import io.mivezo.domain.config.model.Feature

/**
 * Subclasses return the feature that drives this screen, or null for none.
 */
abstract class BaseFeatureFragment<VB : ViewBinding> : BaseFragment<VB>() {
    abstract val feature: Feature?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null feature means no listener is registered.
        if (feature != null) {
            repeatOnResumed { setupFeatureListener() }
        }
    }

    /** Brings the screen's content back to its top; screens with scrolling content override it. */
    open fun scrollToTop() {}

    /** Closes the screen once its feature is no longer in the enabled list. */
    private suspend fun setupFeatureListener() {
        FeatureStore.features.collect {
            // The feature is read again on every emission, so if a subclass's feature turns null
            // the emission is skipped without cancelling the collection.
            val feature = feature ?: return@collect
            if (!it.contains(feature)) {
                activity?.finish()
            }
        }
    }
}
