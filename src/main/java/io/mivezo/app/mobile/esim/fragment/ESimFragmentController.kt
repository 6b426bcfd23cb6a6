/*
 * Hosts the eSIM feature in one child container and picks what to show based on whether the user
 * already owns an eSIM. When the view is created it collects the activity-scoped view model's
 * hasAnyESim flow. Each emission replaces the child with either the purchased eSIMs list or the
 * available packages list, both told not to show their own toolbar. Collection runs in the view
 * lifecycle scope, so it stops when the view is destroyed.
 */
package io.mivezo.app.mobile.esim.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.R
import io.mivezo.app.core.extensions.hideKeyboard
import io.mivezo.app.databinding.FragmentFragmentContainerBinding
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.mobile.viewmodel.ESimsViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ESimFragmentController : BaseFeatureFragment<FragmentFragmentContainerBinding>() {

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * state.
     */
    private val viewModel: ESimsViewModel by activityViewModel()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFragmentContainerBinding
        get() = FragmentFragmentContainerBinding::inflate

    override val feature = Feature.E_SIM

    private fun showChildFragment(
        fragmentClass: Class<out Fragment>,
        bundle: Bundle?
    ) {
        // Replace under a fixed tag keeps at most one child in the container; the keyboard is
        // hidden before the swap is committed.
        with(childFragmentManager.beginTransaction()) {
            hideKeyboard()
            setReorderingAllowed(true)
            replace(
                R.id.childFragmentContainer,
                fragmentClass,
                bundle,
                "CHILD_FRAGMENT"
            )
            commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emission triggers a new replace, including a repeat of the same value, so the
            // shown child is rebuilt each time.
            viewModel.hasAnyESim().collect { hasAnyESim ->
                if (hasAnyESim) {
                    showChildFragment(
                        PurchasedESimsFragment::class.java,
                        bundleOf("HAS_TOOLBAR" to false)
                    )
                } else {
                    showChildFragment(
                        AvailableESimPackagesFragment::class.java,
                        bundleOf("HAS_TOOLBAR" to false)
                    )
                }
            }
        }
    }

    fun setupViews() {}
}
