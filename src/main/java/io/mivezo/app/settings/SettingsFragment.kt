/*
 * Builds the profile settings screen. It wires each row of the inflated layout to a click handler
 * and shows or hides rows by feature flag, biometric support, account type and stored profile.
 * Click handling goes to small listener classes that hold the fragment and an enum or index, and
 * read the fragment's context or view model only when clicked. Two coroutines tied to the view
 * lifecycle collect the view model's UI state and account type. While resumed, the fragment makes
 * the bottom navigation items non-checkable, and it restores them when its view is destroyed.
 */
package io.mivezo.app.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.core.view.forEach
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.BuildConfig
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import app.core.ClickAction
import io.mivezo.app.core.components.MaterialCardButton
import app.core.hide
import app.core.show
import io.mivezo.app.crypto.CryptoWalletActivity
import io.mivezo.app.settings.privacy.PrivacyActivity
import io.mivezo.app.settings.language.LanguageSettingsActivity
import io.mivezo.app.settings.seedwords.SeedWordsActivity
import io.mivezo.app.settings.account.AccountSettingsActivity
import io.mivezo.app.settings.deleteaccount.DeleteAccountActivity
import io.mivezo.app.settings.biometrics.BiometricsActivity
import io.mivezo.app.settings.emailus.EmailUsActivity
import app.core.SettingsOnClickListener
import io.mivezo.app.custody.CustodyServiceActivity
import io.mivezo.app.databinding.FragmentSettingsBinding
import io.mivezo.app.scan.ScanForPointsActivity
import io.mivezo.app.wifi.WifiConfigurationActivity
import io.mivezo.common.app.analytics.Screen
import io.mivezo.common.app.biometrics.BiometricsLogic
import io.mivezo.domain.account.model.AccountType
import app.core.FeatureStore
import io.mivezo.domain.config.model.Feature
import app.core.ProfileRepository
import app.core.AnalyticsService
import io.mivezo.domain.profile.UserHashProvider
import app.core.UiState
import io.mivezo.presentation.settings.SettingsViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseFeatureFragment<FragmentSettingsBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Public because SettingsNavigationListener calls logout on it from outside the fragment.
     */
    val viewModel by viewModel<SettingsViewModel>()
    val analyticsTracker: AnalyticsService by inject()
    private val profileRepository: ProfileRepository by inject()
    private val userHashProvider: UserHashProvider by inject()
    private val biometricsLogic: BiometricsLogic by inject()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsBinding =
        FragmentSettingsBinding::inflate

    override val screenName: String = "ProfileScreen"

    override val feature: Feature? = null

    /**
     * Shows the button and routes its clicks to onClick only when FeatureStore reports the flag
     * enabled. Otherwise the button is hidden and gets no listener, so a disabled feature has no
     * entry point here.
     */
    private fun FragmentSettingsBinding.bindFeatureButton(
        feature: Feature,
        button: MaterialCardButton,
        onClick: (View) -> Unit
    ) {
        if (FeatureStore.isFeatureEnabled(feature)) {
            button.show()
            button.setOnClickListener { onClick(it) }
        } else {
            button.hide()
        }
    }

    /**
     * The provider is tied to viewLifecycleOwner at RESUMED, so the menu shows only while the view
     * is resumed and is dropped with the view instead of piling up when the view is recreated. Any
     * selected item finishes the host activity and reports the event handled, whatever the item
     * is.
     */
    private fun setupMenu() {
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.user_profile_menu_filled, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                activity?.finish()
                return true
            }

            override fun onPrepareMenu(menu: Menu) = Unit

            override fun onMenuClosed(menu: Menu) = Unit
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onDestroyView() {
        // Undoes what onResume set, before super tears the view down. The safe calls make this a
        // no-op when the host has no bottom navigation view.
        requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)?.menu?.forEach {
            it.isCheckable = true
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the items cannot hold a checked state while this screen is in
        // front.
        requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)?.menu?.forEach {
            it.isCheckable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        binding.apply {
            setupToolbar(actionbar.toolbar, showBackButton = false, getString(R.string.profile_toolbar))
            applyStatusBarColor(requireContext().getColor(R.color.wm_background_app_bars))

            logout.setOnClickListener(
                ClickAction(SettingsNavigationListener(this@SettingsFragment, SettingsNavItem.LOGOUT))
            )

            // launchWhenStarted suspends collection while the view is below STARTED and resumes it
            // afterwards. Idle hides the progress view, and states other than the three handled
            // are ignored.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.state.collect { viewState ->
                    when (viewState) {
                        UiState.Idle -> {
                            binding.progressComponent.hide()
                        }

                        is UiState.Success<*> -> {
                            binding.progressComponent.show()
                            // Any success, whatever its payload, shows the progress view and
                            // starts the custody service screen with openSignUpFirst false and
                            // clearTackBackStack true.
                            CustodyServiceActivity.Launcher.launch(requireContext(), openSignUpFirst = false, clearTackBackStack = true)
                        }

                        is UiState.ActionState -> {
                            // The action state is logged against the Profile screen before its
                            // message is shown. The progress view is shown here and is not hidden
                            // by this branch.
                            analyticsTracker.trackEvent(viewState, Screen.Profile, null)
                            binding.progressComponent.show()
                            Snackbar.make(binding.root, viewState.message, Snackbar.LENGTH_LONG).show()
                        }

                        else -> Unit
                    }
                }
            }

            // The biometrics row stays visible only if the device can authenticate. Otherwise it
            // is hidden and never gets a listener.
            if (!biometricsLogic.canAuthenticate()) {
                biometricsButton.hide()
            } else {
                biometricsButton.setOnClickListener(
                    ClickAction(SettingsAccountListener(this@SettingsFragment, SettingsAccountNavItem.BIOMETRIC))
                )
            }
            yourDetailsButton.setOnClickListener(ClickAction(SettingsNavigationListener(this@SettingsFragment, SettingsNavItem.YOUR_DETAILS)))
            // Terms and country pass index constants from SettingOnClickItem rather than an enum.
            termsAndConditionsButton.setOnClickListener(ClickAction((SettingsOnClickListener(
                this@SettingsFragment,
                SettingOnClickItem.TERMS_AND_CONDITIONS
            ))))
            languageButton.setOnClickListener(ClickAction((SettingsLinkListener(this@SettingsFragment, SettingsLinkItems.LANGUAGE))))
            privacyPolicyButton.setOnClickListener(
                ClickAction(SettingsAccountListener(this@SettingsFragment, SettingsAccountNavItem.PRIVACY_POLICY))
            )
            emailUsButton.setOnClickListener(ClickAction(SettingsNavigationListener(this@SettingsFragment, SettingsNavItem.EMAIL_US)))
            countryButton.setOnClickListener(ClickAction(SettingsOnClickListener(this@SettingsFragment, SettingOnClickItem.COUNTRY)))
            deleteAccountButton.setOnClickListener(ClickAction((SettingsLinkListener(this@SettingsFragment, SettingsLinkItems.DELETE))))
            // Each of the three optional rows below is gated by its own feature flag through
            // bindFeatureButton.
            bindFeatureButton(
                Feature.NETWORK,
                networkConnectionButton
            ) {
                startActivity(Intent(requireContext(), WifiConfigurationActivity::class.java))
            }
            bindFeatureButton(
                Feature.WALLET,
                cryptoWalletButton
            ) {
                startActivity(Intent(requireContext(), CryptoWalletActivity::class.java))
            }
            bindFeatureButton(
                Feature.SCAN,
                scanSettingsButton
            ) {
                // The scan screen is started from the fragment's context with the settings flow
                // key and a toolbar flag as extras.
                val context = requireContext()
                val intent = Intent(context, ScanForPointsActivity::class.java)
                intent.putExtra("SCAN_FOR_POINTS_FLOW_KEY", "SCAN_SETTINGS")
                intent.putExtra("HAS_TOOLBAR_ARG_KEY", true)
                context.startActivity(intent)
            }

            // filterNotNull skips the empty starting value. Only SELF_SOVEREIGN (seed words) reveals the title and
            // the migrate button. Other types leave them as the layout sets them, and a later
            // change away from SELF_SOVEREIGN does not hide them again.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.accountTypeState.filterNotNull().collect {
                    when (it) {
                        AccountType.SELF_SOVEREIGN -> {
                            yourAccountTitle.show()
                            // Each SELF_SOVEREIGN emission sets the click listener again,
                            // replacing the previous one, so repeats do not stack handlers.
                            seedWordsButton.apply {
                                show()
                                setOnClickListener(
                                    ClickAction((SettingsNavigationListener(this@SettingsFragment, SettingsNavItem.MIGRATE))),
                                )
                            }
                        }

                        else -> {
                            // Do nothing.
                        }
                    }
                }
            }

            // For example, version name 2.4.1 and version code 57 give the title string, a space,
            // then "2.4.1-57".
            val versionNum = "${getString(R.string.profile_app_version_title)} ${BuildConfig.VERSION_NAME}-${BuildConfig.VERSION_CODE}"
            appVersion.text = versionNum

            // Unlike the gated rows, the FAQs row is always shown.
            faqsButton.apply {
                show()
                setOnClickListener(ClickAction(SettingsOnClickListener(this@SettingsFragment, SettingOnClickItem.FAQS)))
            }

            // Live chat is offered only when a profile is stored. The user is identified to
            // Freshchat with the profile's did and its hash before the row appears. With no
            // profile, the row keeps its layout visibility and gets no listener.
            val profile = profileRepository.getProfile()
            if (profile != null) {
                val freshChatUserId = profile.did
                val userJwtHash = userHashProvider.hashFor(freshChatUserId)
                Freshchat.getInstance(requireContext()).identifyUser(freshChatUserId, userJwtHash)

                liveChatButton.apply {
                    show()
                    setOnClickListener(ClickAction(SettingsAccountListener(this@SettingsFragment, SettingsAccountNavItem.LIVE_CHAT)))
                }
            }
        }
    }

    override fun scrollToTop() {
        // Jumps the scroll view straight to its top edge.
        binding.scrollView.fullScroll(View.FOCUS_UP)
    }
}

/**
 * Each listener below switches over its enum with no else branch, so a new constant needs its own
 * branch in that listener.
 */
enum class SettingsNavItem { LOGOUT, YOUR_DETAILS, EMAIL_US, MIGRATE }

enum class SettingsAccountNavItem { BIOMETRIC, PRIVACY_POLICY, LIVE_CHAT }

enum class SettingsLinkItems { LANGUAGE, DELETE }

/** The rows SettingsOnClickListener serves, by its index. */
object SettingOnClickItem {
    const val FAQS = 0
    const val TERMS_AND_CONDITIONS = 1
    const val COUNTRY = 2
}

/** Log out, or open the account details, the email-us form or the seed words. */
class SettingsNavigationListener(private val fragment: SettingsFragment, private val item: SettingsNavItem) : View.OnClickListener {
    /**
     * The context is read at click time with requireContext, which throws if the fragment is no
     * longer attached. LOGOUT only calls the view model and starts nothing itself.
     */
    override fun onClick(view: View) {
        val context = fragment.requireContext()
        when (item) {
            SettingsNavItem.LOGOUT -> fragment.viewModel.logout()
            SettingsNavItem.YOUR_DETAILS -> AccountSettingsActivity.AccountSettingsStarter.start(context)
            SettingsNavItem.EMAIL_US -> context.startActivity(Intent(context, EmailUsActivity::class.java))
            SettingsNavItem.MIGRATE -> context.startActivity(Intent(context, SeedWordsActivity::class.java))
        }
    }
}

/** Open the biometrics setting, the privacy policy or the support chat. */
class SettingsAccountListener(private val fragment: SettingsFragment, private val item: SettingsAccountNavItem) : View.OnClickListener {
    /**
     * Every branch uses the fragment's context at click time, so the target screen starts from the
     * fragment's current host.
     */
    override fun onClick(view: View) {
        val context = fragment.requireContext()
        when (item) {
            SettingsAccountNavItem.BIOMETRIC -> context.startActivity(Intent(context, BiometricsActivity::class.java))
            SettingsAccountNavItem.PRIVACY_POLICY -> context.startActivity(Intent(context, PrivacyActivity::class.java))
            // Opens conversations directly, relying on the identifyUser call that onViewCreated
            // makes before this row becomes visible.
            SettingsAccountNavItem.LIVE_CHAT -> Freshchat.showConversations(context)
        }
    }
}

/** Open the language settings or the account deletion. */
class SettingsLinkListener(private val fragment: SettingsFragment, private val item: SettingsLinkItems) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both items start an activity with a plain intent that carries no extras.
        val context = fragment.requireContext()
        when (item) {
            SettingsLinkItems.LANGUAGE -> context.startActivity(Intent(context, LanguageSettingsActivity::class.java))
            SettingsLinkItems.DELETE -> context.startActivity(Intent(context, DeleteAccountActivity::class.java))
        }
    }
}
