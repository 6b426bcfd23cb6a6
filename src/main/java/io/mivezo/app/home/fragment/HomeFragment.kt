/*
 * Shows the home screen: a greeting toolbar and a reorderable list of cards driven by one
 * HomeAdapter. onViewCreated builds the adapter lazily, attaches drag support, then starts
 * collectors that push state from activity-scoped view models into that adapter. Bundle credits
 * and KYC status are bound only when the NETWORK feature is enabled, and eSIMs only when E_SIM is
 * enabled. Card taps go through HomeItemClickHandler to the host MainActivity or to new
 * activities. Account card actions go through onAccountStatusAction, and onPause resets the
 * customisation state.
 */
package io.mivezo.app.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import app.core.gone
import app.core.hide
import io.mivezo.app.core.extensions.repeatOnResumed
import app.core.show
import io.mivezo.app.crypto.CryptoWalletActivity
import io.mivezo.app.home.MainActivity
import io.mivezo.app.home.adapter.HomeAdapter
import io.mivezo.app.settings.account.AccountSettingsActivity
import io.mivezo.app.wifi.WifiConfigurationActivity
import io.mivezo.common.app.analytics.Screen
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.mobile.viewmodel.ESimsViewModel
import io.mivezo.presentation.scan.viewmodel.ScanForPointsViewModel
import io.mivezo.presentation.home.model.CustomizationState
import io.mivezo.presentation.home.viewmodel.HomeViewModel
import io.mivezo.presentation.mobile.viewmodel.DataBundlesViewModel
import io.mivezo.presentation.crypto.viewmodel.CryptoWalletViewModel
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import io.mivezo.app.databinding.ActivityMainBinding
import app.core.AddEmailBottomSheet
import app.core.AnalyticsService
import app.core.ClickAction
import io.mivezo.app.core.BaseFeatureFragment
import app.core.ClickDispatcher2
import app.core.DeviceRepository
import app.core.EmailStatus
import app.core.FeatureStore
import app.core.FragmentHomeBinding
import app.core.ItemDragCallback
import app.core.Logger
import app.core.StateClickListener
import app.core.OnHomeItemClickListener
import app.core.HomeConfiguration
import app.core.StringResolver
import app.core.UiState
import app.core.VerifyEmailSheet
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class HomeFragment : BaseFeatureFragment<FragmentHomeBinding>() {

    companion object {
        /**
         * Greeting windows: morning is from 05:00 up to 12:00, afternoon from 12:00 up to 18:00,
         * and evening covers everything else, including after midnight.
         */
        private val MORNING_START_HOUR = LocalTime(5, 0)
        private val NOON_HOUR = LocalTime(12, 0)
        private val EVENING_START_HOUR = LocalTime(18, 0)

        /** The account card's actions, for the click listeners that hold the fragment. */
        @JvmStatic
        fun onAccountStatusAction(fragment: HomeFragment, emailStatus: EmailStatus, isEmailAction: Boolean) =
            fragment.onAccountStatusAction(emailStatus, isEmailAction)
    }

    override val screenName: String = "HomeScreen"
    override val feature: Feature? = null

    /**
     * Koin's activityViewModel scopes these to the host activity, so they share state with the
     * activity and its other fragments.
     */
    val homeViewModel by activityViewModel<HomeViewModel>()
    val mobileViewModel by activityViewModel<DataBundlesViewModel>()
    /**
     * Held as a Lazy without delegation, so updateAccountCardsVisibility reads it through .value.
     */
    val cryptoViewModel = activityViewModel<CryptoWalletViewModel>()
    val esimViewModel = activityViewModel<ESimsViewModel>()
    val scanViewModel by activityViewModel<ScanForPointsViewModel>()
    val prefs: DeviceRepository by inject()
    val stringResolver: StringResolver by inject()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding =
        HomeFragmentBindingInflater

    /** A tap on a home card opens its part's screen. */
    inner class HomeItemClickHandler : OnHomeItemClickListener {
        override fun onShopClick() {
            val mainActivity = activity as? MainActivity
            // Switches the bottom navigation only when the host is a MainActivity whose binding is
            // an ActivityMainBinding; otherwise the tap does nothing.
            val navigationView = (mainActivity?.binding as? ActivityMainBinding)?.bottomNavigation
            navigationView?.selectedItemId = R.id.menu_shop
        }

        override fun onConnectivityClick() {
            val context = requireContext()
            Intent(context, WifiConfigurationActivity::class.java).also(context::startActivity)
        }

        override fun onCryptoClick() {
            val context = requireContext()
            Intent(context, CryptoWalletActivity::class.java).also(context::startActivity)
        }

        override fun onCreditClick() {
            (activity as? MainActivity)?.selectCreditTab()
        }

        override fun onDataUsageClick() {
            (activity as? MainActivity)?.selectMobileTab(false)
        }

        override fun onAddDataClick() {
            (activity as? MainActivity)?.selectMobileTab(true)
        }

        /**
         * Same call as onAddDataClick, so eSIM and add-data taps land on the same mobile tab
         * state.
         */
        override fun onESimClick() {
            (activity as? MainActivity)?.selectMobileTab(true)
        }

        override fun onScanClick() {
            (activity as? MainActivity)?.selectScanTab(true)
        }

        override fun onBalancesHiddenChanged(hidden: Boolean) {
            // Saves the flag first, then redraws the crypto cards with the adapter's current
            // crypto state and list, so no refetch is needed.
            prefs.setCryptoHidden(hidden)
            homeAdapter.onFetchedAssets(homeAdapter.uiState.cryptosState, homeAdapter.uiState.cryptos, hidden)
        }
    }

    val analyticsTracker: AnalyticsService by inject()

    /**
     * Built once per fragment instance, on first access in onViewCreated, because requireContext()
     * needs an attached fragment. The initial items and the hidden-balances flag are read only at
     * that moment.
     */
    val homeAdapter by lazy {
        HomeAdapter(
            requireContext(),
            homeViewModel.items.value,
            HomeItemClickHandler(),
            prefs.isCryptoHidden()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup toolbar
        val toolbar = binding.actionbar.toolbar
        // Wall-clock time in the device's current time zone, read once when the view is created;
        // the greeting does not change while the view lives.
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time
        // For example, 04:30 fails both ranges and gives good evening, while exactly 12:00 gives
        // good afternoon because the noon check is strict.
        val greeting = when {
            now < NOON_HOUR && now >= MORNING_START_HOUR -> {
                getString(R.string.good_morning)
            }
            now >= NOON_HOUR && now < EVENING_START_HOUR -> {
                getString(R.string.good_afternoon)
            }
            else -> {
                getString(R.string.good_evening)
            }
        }
        setupToolbar(toolbar, false, greeting)
        bindProfileMenu()

        // This is the first access to homeAdapter, which builds it here. The drag callback and the
        // RecyclerView share that same instance, so a drag reorders the list that is shown.
        val touchHelper = ItemTouchHelper(ItemDragCallback(homeAdapter))
        touchHelper.attachToRecyclerView(binding.recyclerView)
        // Initialize Recycler view
        binding.recyclerView.adapter = homeAdapter
        binding.customizeButton.setOnClickListener(ClickDispatcher2(this, 10))

        repeatOnResumed { bindWucsCreditBalance() }
        // bindBundleCreditBalances is called directly because it already wraps its own collector
        // in repeatOnResumed.
        if (FeatureStore.isFeatureEnabled(Feature.NETWORK)) {
            bindBundleCreditBalances()
            repeatOnResumed { bindKycStatus() }
        }
        if (FeatureStore.isFeatureEnabled(Feature.E_SIM)) {
            repeatOnResumed { bindESims() }
        }
        bindConnectionType()
        repeatOnResumed { bindHomeConfiguration() }
        repeatOnResumed { bindCryptoBalance() }
        repeatOnResumed { bindCustomizeButton(binding) }

        // Bind Email status
        repeatOnResumed { bindEmailStatus() }

        repeatOnResumed { bindScanForPoints() }
        repeatOnResumed { bindDataFlush() }
    }

    /**
     * Sets START_CUSTOMISE on every pause, so the screen never comes back still in edit mode.
     */
    override fun onPause() {
        super.onPause()
        // Exit edit home items mode
        homeViewModel.customizationState.value = CustomizationState.START_CUSTOMISE
    }

    override fun scrollToTop() {
        binding.scrollView.fullScroll(View.FOCUS_UP)
    }

    private fun bindBundleCreditBalances() {
        repeatOnResumed {
            // Loading and unmatched states are ignored. ActionState is logged, tracked and shown
            // as a long Snackbar. Only Success reaches the adapter, so the cards keep their last
            // good bundles after a failure.
            mobileViewModel.bundleCredits.collect { state ->
                when (state) {
                    is UiState.Loading -> Unit
                    is UiState.ActionState -> {
                        Logger.warn("Failed bundleCredits - Home")
                        analyticsTracker.trackEvent(state, Screen.Home, "bundleCredits")
                        Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG)
                            .apply {
                                // The action button is added only when actionText is present; if
                                // callback is null, tapping it does nothing beyond closing the
                                // Snackbar.
                                state.actionText?.let { actionText ->
                                    setAction(actionText) { state.callback?.invoke() }
                                }
                            }
                            .show()
                    }
                    is UiState.Success -> {
                        homeAdapter.setActiveBundles(state.data)
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun bindConnectionType() {
        repeatOnResumed {
            homeViewModel.observeConnectionType().collect {
                // Unlike bundle credits, a failed state is logged and tracked and then still
                // handed to the adapter, so the adapter receives every state, errors included.
                if (it is UiState.ActionState) {
                    Logger.warn("Failed bindConnectionType - Home")
                    analyticsTracker.trackEvent(it, Screen.Home, "bindConnectionType")
                }
                homeAdapter.setConnectionType(it)
            }
        }
    }

    fun updateCustomizeButton(config: HomeConfiguration) {
        binding.customizeButton.let {
            // With 0 or 1 items there is nothing to reorder, so the button is hidden; with 2 or
            // more it is shown.
            if (config.items.size <= 1) {
                it.hide()
            } else {
                it.show()
            }
        }
    }

    fun updateAccountCardsVisibility(config: HomeConfiguration) {
        binding.yourAccountCards.container.let {
            // The container is removed only when a user is logged in and the account provider
            // reports no account type; logged-out users and users with a known type see it.
            if (prefs.isUserLoggedIn() && cryptoViewModel.value.accountProvider.getAccountType() == null) {
                it.gone()
            } else {
                it.show()
            }
        }
    }

    /** Redraws the cards after the customise state changed. */
    fun refreshLayout() = binding.recyclerView.requestLayout()

    /**
     * Email actions with a null or blank address open the add-email sheet, and any other address
     * opens the verify sheet with it under EMAIL_KEY. Non-email actions open account settings.
     */
    fun onAccountStatusAction(emailStatus: EmailStatus, isEmailAction: Boolean) {
        if (isEmailAction) {
            val email = emailStatus.email
            if (email.isNullOrBlank()) {
                AddEmailBottomSheet().apply {
                    // Shown on the child fragment manager, so the sheet belongs to this fragment
                    // rather than to the activity.
                    show(this@HomeFragment.childFragmentManager, tag)
                }
            } else {
                VerifyEmailSheet().apply {
                    arguments = bundleOf("EMAIL_KEY" to email)
                    show(this@HomeFragment.childFragmentManager, tag)
                }
            }
        } else {
            AccountSettingsActivity.AccountSettingsStarter.start(requireContext())
        }
    }
}
