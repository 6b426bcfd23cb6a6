/*
 * Hosts a single child screen for the data bundles feature and swaps it each time the
 * activity-scoped view model's isLoading flow emits. A true value shows ActiveDataBundlesFragment
 * and false shows DataBundlesFragment, and both are told not to show a toolbar. The view model is
 * shared with the host activity, and the flow is collected only while this fragment's view exists.
 */
package io.mivezo.app.mobile.data.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.core.extensions.hideKeyboard
import io.mivezo.app.databinding.FragmentFragmentContainerBinding
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.mobile.viewmodel.DataBundlesViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DataFragmentController : BaseFeatureFragment<FragmentFragmentContainerBinding>() {
    private val viewModel: DataBundlesViewModel by activityViewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFragmentContainerBinding =
        FragmentFragmentContainerBinding::inflate

    private fun addChildFragment(cls: Class<out Fragment>, bundle: Bundle?) {
        childFragmentManager.commit {
            hideKeyboard()
            setReorderingAllowed(true)
            // Replace keeps at most one child in the container, and each call commits a new
            // instance under the same tag, even if the emitted value has not changed.
            replace(R.id.childFragmentContainer, cls, bundle, "CHILD_FRAGMENT")
        }
    }

    override val feature: Feature = Feature.NETWORK

    fun onEmptyState() {}

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect { hasActiveProduct ->
                if (hasActiveProduct) {
                    addChildFragment(ActiveDataBundlesFragment::class.java, bundleOf("HAS_TOOLBAR" to false))
                } else {
                    addChildFragment(DataBundlesFragment::class.java, bundleOf("HAS_TOOLBAR" to false))
                }
            }
        }
    }
}
