/*
 * Hosts one fragment per activity: a subclass names the fragment class and optional arguments, and
 * onCreate adds that fragment to R.id.container only on a fresh start. When a subclass returns a
 * Feature, the activity collects FeatureStore.features in its lifecycle scope and finishes once an
 * emitted collection lacks that feature.
 */
package io.mivezo.app.core

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.core.FeatureStore
import io.mivezo.app.R
import io.mivezo.app.databinding.ActivityFragmentContainerBinding
import io.mivezo.domain.config.model.Feature
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

abstract class FragmentContainerActivity : BaseActivity() {

    override fun inflateBinding(): (LayoutInflater) -> ViewBinding = ActivityFragmentContainerBinding::inflate

    abstract fun getFragmentClass(): KClass<out Fragment>

    open fun getFragmentArgs(): Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Add fragment when the activity created
            supportFragmentManager.commit(allowStateLoss = false) {
                setReorderingAllowed(true)
                add(R.id.container, getFragmentClass().java, getFragmentArgs())
            }
        }

        if (getFeature() != null) {
            // Close the screen once its feature is no longer in the enabled list
            lifecycleScope.launch {
                FeatureStore.features.collect {
                    // getFeature is asked again on each emission, so a subclass that later returns
                    // null skips the check while collection goes on.
                    val feature = getFeature() ?: return@collect
                    if (!it.contains(feature)) {
                        finish()
                    }
                }
            }
        }
    }

    open fun getFeature(): Feature? = null
}
