package io.mivezo.app.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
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
import io.mivezo.presentation.home.model.CustomizationState
import io.mivezo.presentation.home.viewmodel.HomeViewModel
import io.mivezo.presentation.mobile.viewmodel.DataBundlesViewModel
import io.mivezo.presentation.crypto.viewmodel.CryptoWalletViewModel
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import io.mivezo.app.databinding.ActivityMainBinding
import app.core.AddEmailBottomSheet
import app.core.AnalyticsService
import io.mivezo.app.core.BaseFeatureFragment
import app.core.ClickAction
import app.core.ClickDispatcher2
import app.core.EmailStatus
import app.core.FeatureStore
import app.core.FragmentHomeBinding
import app.core.ItemDragCallback
import app.core.Logger
import app.core.StateClickListener
import app.core.UiState
import app.core.UiStateConfig
import app.core.VerifyEmailSheet
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class HomeFragment : BaseFeatureFragment<FragmentHomeBinding>() {

    companion object {
        private val MORNING_START_HOUR = LocalTime(5, 0)
        private val NOON_HOUR = LocalTime(12, 0)
        private val EVENING_START_HOUR = LocalTime(18, 0)
    }

    override val screenName: String = "HomeScreen"
    override fun getFeature(): Feature? = null

    val homeViewModel by activityViewModel<HomeViewModel>()
    val mobileViewModel by activityViewModel<DataBundlesViewModel>()
    private val walletViewModel by activityViewModel<CryptoWalletViewModel>()
    val esimViewModel by activityViewModel<ESimsViewModel>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding =
        FragmentHomeBinding::inflate

    private val homeClickListener = object : StateClickListener {
        override fun onBuyBundlesClicked() {
            // Safe casts make this a no-op when the host is not MainActivity or its binding is not
            // ActivityMainBinding.
            val mainActivity = activity as? MainActivity
            val navigationView = (mainActivity?.binding as? ActivityMainBinding)?.bottomNavigation
            navigationView?.selectedItemId = R.id.menu_shop
        }

        override fun onClaimClicked() {
            val mainActivity = activity as? MainActivity
            mainActivity?.openQRCodePicture()
        }

        override fun onWifiClicked() {
            val context = requireContext()
            Intent(context, WifiConfigurationActivity::class.java).also(context::startActivity)
        }

        override fun onSendCryptoClicked() {
            val context = requireContext()
            Intent(context, CryptoWalletActivity::class.java).also(context::startActivity)
        }

        override fun onUpdateCameraPermissionsClicked(bypass: Boolean) {
            // The adapter read this flag only when it was created, so the new value is not pushed
            // to it here.
            homeViewModel.settings.setCameraPermissionBypassed(bypass)
        }

        override fun onWorldMountClicked() {
            val mainActivity = activity as? MainActivity
            // true selects the world view and false selects the mobile view; the same flag pattern
            // applies to the Kenyan eSIM handlers below.
            mainActivity?.setWorldFragment(true)
        }

        override fun onMiveZoClicked() {
            val mainActivity = activity as? MainActivity
            mainActivity?.setWorldFragment(false)
        }

        override fun onBuyKenyaSimClicked() {
            val mainActivity = activity as? MainActivity
            mainActivity?.setKenyanESimFragment(true)
        }

        override fun onAddKenyanSimClicked() {
            val mainActivity = activity as? MainActivity
            mainActivity?.setKenyanESimFragment(false)
        }
    }

    val analyticsTracker: AnalyticsService by inject()

    /**
     * Built once per fragment instance, on first access in onViewCreated, because requireContext()
     * needs an attached fragment. The initial items and the camera-bypass flag are read only at
     * that moment.
     */
    val homeAdapter by lazy {
        HomeAdapter(
            requireContext(),
            homeViewModel.items.value,
            homeClickListener,
            homeViewModel.settings.isCameraPermissionBypassed()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup toolbar
        val toolbar = binding.actionbar.toolbar
        // Only the wall-clock time of day in the device's current zone is used; the date is
        // dropped before the greeting is picked.
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time
        // Morning is 05:00 up to but not including 12:00, afternoon is 12:00 up to but not
        // including 18:00, and everything else is evening. For example, 04:30 and 23:10 both get
        // the evening greeting.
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

        // The drag callback must wrap the same adapter instance that the RecyclerView shows, so
        // reordering acts on the displayed items.
        val touchHelper = ItemTouchHelper(ItemDragCallback(homeAdapter))
        touchHelper.attachToRecyclerView(binding.recyclerView)
        // Initialize Recycler view
        binding.recyclerView.adapter = homeAdapter
        homeAdapter.registerAdapterDataObserver(ClickDispatcher2(this))

        binding.customizeButton.setOnClickListener(ClickAction { homeViewModel.onDragAndDropClicked() })

        bindWucsCreditBalance()
        // With NETWORK disabled, the adapter never receives bundle credits or KYC status.
        if (FeatureStore.isFeatureEnabled(Feature.NETWORK)) {
            bindBundleCreditBalances()
            bindKycStatus()
        }
        if (FeatureStore.isFeatureEnabled(Feature.E_SIM)) {
            bindESims()
        }
        bindConnectionType()
        bindHomeConfiguration()
        bindCryptoBalance()
        bindCustomizeButton()

        // Bind Email status
        bindEmailStatus()

        bindScanForPoints()
    }

    /**
     * Leaving the screen drops edit mode, so the list comes back in its normal state.
     */
    override fun onPause() {
        super.onPause()
        // Exit edit home items mode
        homeViewModel.customizationState.value = CustomizationState.START_CUSTOMISE
    }

    override fun scrollToTop() {
        binding.scrollView.fullScroll(View.FOCUS_UP)
    }

    private fun bindWucsCreditBalance() {
        repeatOnResumed {
            walletViewModel.wucsBalance.collect {
                homeAdapter.setWucsBalance(it)
            }
        }
    }

    private fun bindBundleCreditBalances() {
        repeatOnResumed {
            mobileViewModel.bundleCredits.collect { state ->
                when (state) {
                    is UiState.Loading -> Unit
                    is UiState.Error -> {
                        Logger.w("Failed bundleCredits - Home")
                        analytics.trackAsserts(state, Screen.Home, "bundleCredits")
                        Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG)
                            .apply {
                                // An action button is added only when there is action text. If the
                                // action itself is null, tapping only dismisses the snackbar.
                                state.actionText?.let { actionText ->
                                    setAction(actionText) { state.action?.invoke() }
                                }
                            }
                            .show()
                    }
                    is UiState.Success -> {
                        homeAdapter.setActiveBundles(state.data)
                    }
                }
            }
        }
    }

    private fun bindConnectionType() {
        repeatOnResumed {
            homeViewModel.observeConnectionType().collect {
                // Errors are logged and tracked, but the state is still passed to the adapter so
                // the card can reflect it.
                if (it is UiState.Error) {
                    Logger.w("Failed bindConnectionType - Home")
                    analytics.trackAsserts(it, Screen.Home, "bindConnectionType")
                }
                homeAdapter.setConnectionType(it)
            }
        }
    }

    private fun bindKycStatus() {
        repeatOnResumed {
            homeViewModel.observeKycStatus().collect {
                homeAdapter.setKycStatus(it)
            }
        }
    }

    private fun bindESims() {
        repeatOnResumed {
            esimViewModel.purchasedESims.collect {
                homeAdapter.setESims(it)
            }
        }
    }

    private fun bindHomeConfiguration() {
        repeatOnResumed {
            homeViewModel.items.collect {
                updateCustomizeButton(it)
                updateAccountCardsVisibility(it)
            }
        }
    }

    private fun bindCryptoBalance() {
        repeatOnResumed {
            walletViewModel.cryptoBalance.collect {
                homeAdapter.setCryptoBalance(it)
            }
        }
    }

    private fun bindCustomizeButton() {
        binding.apply {
            // Unlike the other bindings, this collector runs for the whole view lifetime, not only
            // while resumed. The button label therefore tracks the drag-and-drop flag even while
            // paused.
            viewLifecycleOwner.lifecycleScope.launch {
                homeViewModel.isDragAndDropEnabled
                    .collect {
                        if (it) {
                            customizeButton.text = getString(R.string.done)
                        } else {
                            customizeButton.text = getString(R.string.customize)
                        }
                    }
            }
        }
    }

    private fun bindEmailStatus() {
        repeatOnResumed {
            homeViewModel.emailStatus.collect { status ->
                homeAdapter.setEmailStatus(status) { isEmailAction ->
                    onAccountStatusAction(status, isEmailAction)
                }
            }
        }
    }

    private fun bindScanForPoints() {
        repeatOnResumed {
            homeViewModel.openQRCodeEvent.collect {
                (activity as? MainActivity)?.openQRCodePicture()
            }
        }
        repeatOnResumed {
            // collect suspends until the flow ends, so this stream needs its own block rather than
            // following the QR event collector.
            homeViewModel.scanForPoints.collect {
                homeAdapter.setScanForPoints(it)
            }
        }
    }

    private fun updateCustomizeButton(config: UiStateConfig) {
        binding.customizeButton.let {
            // Hidden for zero or one item, since there is nothing to reorder.
            if (config.items.size <= 1) {
                it.hide()
            } else {
                it.show()
            }
        }
    }

    fun updateAccountCardsVisibility(config: UiStateConfig) {
        binding.yourAccountCards.container.let {
            // Cards are removed only for a signed-in user with no account. A missing user still
            // shows them.
            if (config.hasUser && !config.hasAccount) {
                it.gone()
            } else {
                it.show()
            }
        }
    }

    private fun onAccountStatusAction(emailStatus: EmailStatus, isEmailAction: Boolean) {
        if (isEmailAction) {
            val email = emailStatus.email
            // A null or blank email opens the add-email sheet. Otherwise the address is passed to
            // the verify sheet under "EMAIL_KEY".
            if (email.isNullOrBlank()) {
                AddEmailBottomSheet().apply {
                    show(childFragmentManager, tag)
                }
            } else {
                VerifyEmailSheet().apply {
                    arguments = bundleOf("EMAIL_KEY" to email)
                    show(childFragmentManager, tag)
                }
            }
        } else {
            // Any non-email action goes to account settings.
            AccountSettingsActivity.start(requireContext())
        }
    }
}
