/*
 * Shows one purchased eSIM, taken from the fragment arguments, with a title, a card image, its
 * ICCID and a list of its packages. All screen setup happens in onViewCreated, which reads the
 * model, fills the views from its featured package and then loads the package list into the
 * adapter through a DiffUtil pass. Tapping a package opens a confirmation sheet with that
 * package's countries. The top-up button starts the package purchase activity with this eSIM's sim
 * id.
 */
package io.mivezo.app.mobile.esim.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.databinding.FragmentPurchasedEsimSummaryBinding
import io.mivezo.app.widget.ESimImageView
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.mobile.model.ESimPackageModel
import io.mivezo.presentation.mobile.model.PurchasedESimModel
import app.core.BottomSpaceDecoration
import app.core.ClickDispatcher
import app.core.ViewBindings.fail
import common.DebouncedClickListener
import io.mivezo.app.mobile.esim.BuyESimPackageActivity
import app.core.ConfirmationSheet
import app.core.EsimPackageDiffCallback
import app.core.OnPackageClickListener
import app.core.PurchasedESimPackageAdapter
import app.core.tagOf
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

class PurchasedESimSummaryFragment :
    BaseFeatureFragment<FragmentPurchasedEsimSummaryBinding>() {

    override val screenName: String = "PurchasedESimSummary"
    override val feature: Feature = Feature.E_SIM
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPurchasedEsimSummaryBinding =
        FragmentPurchasedEsimSummaryBinding::inflate

    /**
     * The sheet is added to the same fragment manager that holds this fragment.
     */
    private val adapter =
        PurchasedESimPackageAdapter(onPackageClickListener = object : OnPackageClickListener {
            override fun onPackageClick(model: ESimPackageModel.PurchasedESimPackageModel) {
                ConfirmationSheet.Companion
                    .newInstance(model.countries)
                    .show(parentFragmentManager, tagOf(ConfirmationSheet.companion))
            }
        })

    // The eSIM passed in the fragment arguments; it is required for this screen.
    val purchasedESimModel: PurchasedESimModel
        get() = arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT < 33) {
                @Suppress("DEPRECATION")
                arguments.getParcelable<PurchasedESimModel>("ESIM_KEY")
            } else {
                // API 33 and later use the typed overload, and older levels use the deprecated
                // one. Either way, a missing bundle or a missing "ESIM_KEY" entry ends in fail.
                // The value is read again from the bundle on every access.
                arguments.getParcelable("ESIM_KEY", PurchasedESimModel::class.java)
            }
        } ?: fail("Missing eSIM argument")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val model = purchasedESimModel
        val featuredModel = model.featuredESimPackageModel

        // When the featured package reports multiple countries the toolbar shows the global title,
        // otherwise the local one.
        val title = if (featuredModel.hasMultipleCountries()) {
            resources.getString(R.string.global_esim)
        } else {
            resources.getString(R.string.local_esim)
        }
        binding.actionbar.toolbar.setupToolbar(
            showBackButton = true,
            title = title
        )

        // The card is drawn from the featured package only: its amount turned into text, its unit,
        // region name and background, at the large size.
        ESimImageView.update(
            binding.eSimImageView,
            featuredModel.getAmountValue().toString(),
            featuredModel.unit,
            featuredModel.getRegionName(),
            ESimImageView.Size.Large,
            featuredModel.getBackground()
        )
        binding.iccidTextView.text = purchasedESimModel.simId
        binding.eSimPackagesRecyclerView.apply {
            setHasFixedSize(true)
            addItemDecoration(BottomSpaceDecoration(resources.getDimensionPixelSize(R.dimen.decorator_space_size)))
            adapter = this@PurchasedESimSummaryFragment.adapter
        }
        binding.topUpESimButton.setOnClickListener(DebouncedClickListener { openTopUp() })

        // Purchased packages first, then the featured package
        val featuredItems = listOf(featuredModel)
        // orEmpty turns a null list into an empty one, so with no other packages the list holds
        // just the featured one. With two others it holds three, with the featured package last.
        val newItems = purchasedESimModel.otherPackageModels.orEmpty() + featuredItems

        // The diff must be computed against the adapter's current items before they are cleared.
        // When the adapter is still empty, the three-item example above dispatches three inserts.
        val diff = DiffUtil.calculateDiff(EsimPackageDiffCallback(adapter.items, newItems))
        adapter.items.clear()
        adapter.items += newItems
        // The items are replaced first, so the changes dispatched afterwards match the adapter's
        // new contents.
        diff.dispatchUpdatesTo(adapter)
    }

    // Opens the top-up flow for this eSIM.
    private fun openTopUp() {
        // The top-up packages of this eSIM open in the package purchase screen.
        BuyESimPackageActivity.Launcher.start(requireContext(), purchasedESimModel.simId)
    }
}
