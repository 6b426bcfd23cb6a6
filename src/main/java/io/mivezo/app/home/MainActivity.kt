/*
 * Hosts the app's bottom-navigation shell: each tab selection swaps one fragment into the
 * container, and tabs are shown or hidden as the feature flow emits. onCreate inflates the menu,
 * subscribes to features and installs the selection listeners; the select*Tab methods drive the
 * same listeners by setting the selected item. On every resume, checkUpdates asks Play for update
 * info and starts an update flow or posts a notification. An unsuccessful result from the update
 * flow shows a dialog that reruns checkUpdates. Launcher starts the activity in a fresh task with
 * a paper-wallet flag, which onCreate consumes once.
 */
package io.mivezo.app.home

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.core.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.mivezo.app.R
import io.mivezo.app.core.AlertDialogFragment
import io.mivezo.app.core.FragmentContainerActivity
import io.mivezo.app.credit.CreditFragment
import io.mivezo.app.databinding.ActivityMainBinding
import io.mivezo.app.home.fragment.HomeFragment
import io.mivezo.app.home.sheet.PaperWalletWelcomeBackBottomSheet
import io.mivezo.app.mobile.MobileMainFragment
import io.mivezo.app.notification.receiver.UpdateActionReceiver
import io.mivezo.app.scan.ScanForPointsFragment
import io.mivezo.app.settings.SettingsFragment
import io.mivezo.app.shop.fragment.ShopFragment
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.home.viewmodel.HomeViewModel
import app.core.DeviceRepository
import app.core.FeatureStore
import app.core.HomeNavigator
import app.core.Logger
import app.core.ScanNotifier
import app.core.isPermissionGranted
import app.core.tagOf
import app.core.setTooltipOrContentDescription
import kotlin.reflect.KClass
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements HomeNavigator so other screens can switch tabs; every tab switch goes through
 * bottomNavigation.selectedItemId and therefore through the listeners set in onCreate.
 */
class MainActivity : FragmentContainerActivity(), HomeNavigator {

    /**
     * Every later access casts binding with as? ActivityMainBinding, so if the binding were of
     * another type, those tab calls would silently do nothing.
     */
    override fun inflateBinding(): (LayoutInflater) -> ViewBinding = ActivityMainBinding::inflate

    /**
     * HomeFragment is the initial screen, matching the menu_home mapping in
     * onNavigationItemSelected.
     */
    override fun getFragmentClass(): KClass<out Fragment> = HomeFragment::class

    val homeViewModel: HomeViewModel by viewModel()
    val prefs: DeviceRepository by inject()
    /**
     * Created only when an update notification is first needed; it is a ScanNotifier, not the
     * system NotificationManager whose class is imported only for the importance constant.
     */
    val notificationManager by lazy { ScanNotifier(this) }

    /**
     * Overwritten on every selectMobileTab call, with false as well as true, unlike
     * scanTabRequested.
     */
    var mobileRequested: Boolean = false

    /** Set once the scan tab is selected on request; later plain selections keep it. */
    var scanTabRequested: Boolean = false

    /**
     * Only ever sets the flag; nothing here resets it.
     */
    private fun markScanTabRequested() {
        scanTabRequested = true
    }

    /**
     * If the home tab is already selected, the bar calls the reselection handler instead, which
     * swaps screens only when settings fills the container.
     */
    override fun selectHomeTab() {
        (binding as? ActivityMainBinding)?.bottomNavigation?.selectedItemId = R.id.menu_home
    }

    fun selectCreditTab() {
        (binding as? ActivityMainBinding)?.bottomNavigation?.selectedItemId = R.id.menu_credit
    }

    /**
     * Stored before the selection so the value is already in place when the selection listener
     * runs.
     */
    fun selectMobileTab(requested: Boolean) {
        mobileRequested = requested
        (binding as? ActivityMainBinding)?.bottomNavigation?.selectedItemId = R.id.menu_mobile
    }

    /**
     * Passing false leaves an earlier true value untouched.
     */
    fun selectScanTab(requested: Boolean) {
        if (requested) markScanTabRequested()
        (binding as? ActivityMainBinding)?.bottomNavigation?.selectedItemId = R.id.menu_scan
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data,
        )

        // Only the priority-flow request code is handled; results for
        // REQUEST_CODE_IMMEDIATE_UPDATE reach super only.
        if (requestCode == REQUEST_CODE_UPDATE_FLOW) {
            when (resultCode) {
                // A cancelled or failed update (any code other than RESULT_OK) falls to the
                // dialog, whose button reruns checkUpdates and, at priority 5, restarts the update
                // flow.
                RESULT_OK -> Unit
                else -> {
                    val message = getString(R.string.update_available)
                    val title = getString(R.string.force_update_header)

                    AlertDialogFragment.Factory.create(
                        title,
                        message,
                        getString(R.string.update),
                        { checkUpdates() },
                        false,
                    ).show(
                        supportFragmentManager,
                        tagOf(this),
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (binding as? ActivityMainBinding)?.let { activityBinding ->
            with(activityBinding.bottomNavigation) {
                // The menu is inflated here, before the feature collector and listeners refer to
                // its items.
                inflateMenu(R.menu.bottom_navigation_menu)

                // Collection pauses while the activity is below STARTED; each emission recomputes
                // the visibility of every tab.
                lifecycleScope.launchWhenStarted {
                    homeViewModel.featureRepository.features.collect { features ->
                        (this@MainActivity.binding as? ActivityMainBinding)?.bottomNavigation?.menu?.let { menu ->
                            menu.findItem(R.id.menu_home).setTooltipOrContentDescription(
                                resources.getString(R.string.nav_bar_home_tab_content_description)
                            )
                            menu.findItem(R.id.menu_mobile).apply {
                                // Example: features {NETWORK} shows the tab with the mobile-data
                                // icon, while {E_SIM} shows it with the menu's own icon.
                                isVisible = Feature.E_SIM in features || Feature.NETWORK in features
                                if (Feature.E_SIM !in features) {
                                    icon = ContextCompat.getDrawable(context, R.drawable.background_ic_mobile_data)
                                }
                            }.setTooltipOrContentDescription(
                                resources.getString(R.string.nav_bar_mobile_tab_content_description)
                            )
                            menu.findItem(R.id.menu_credit)
                                .apply {
                                    // Reads the store's current value rather than the collected
                                    // features. Example: [SCAN] hides the tab, [SCAN, MARKETPLACE]
                                    // or an empty list leaves it visible.
                                    val list = FeatureStore.features.value
                                    // Hidden only when scanning is the sole available feature
                                    isVisible = !(list.isNotEmpty() && list.size == 1 && list[0] == Feature.SCAN)
                                }
                                .setTooltipOrContentDescription(
                                    resources.getString(R.string.nav_bar_credit_tab_content_description)
                                )
                            menu.findItem(R.id.menu_scan)
                                .apply { isVisible = Feature.SCAN in features }
                                .setTooltipOrContentDescription(
                                    resources.getString(R.string.nav_bar_scan_to_earn_tab_content_description)
                                )
                            menu.findItem(R.id.menu_shop)
                                .apply { isVisible = Feature.MARKETPLACE in features }
                                .setTooltipOrContentDescription(
                                    resources.getString(R.string.nav_bar_shop_tab_content_description)
                                )
                        }
                    }
                }

                // Null tint keeps the icons' own colours instead of the bar's tint.
                itemIconTintList = null

                // Registered after the menu exists so that every selection, including programmatic
                // ones, reaches these handlers.
                setOnItemReselectedListener(::onNavigationItemReselected)
                setOnItemSelectedListener(::onNavigationItemSelected)
            }
        }

        if (intent.getBooleanExtra("PAPER_WALLET_LOGIN", false)) {
            // The extra is removed so a recreated activity, which keeps the same intent, does not
            // show the sheet again.
            intent.removeExtra("PAPER_WALLET_LOGIN")
            val sheet = PaperWalletWelcomeBackBottomSheet()
            sheet.show(supportFragmentManager, tagOf(sheet))
        }
    }

    override fun onResume() {
        super.onResume()
        // Falls back to an empty id when there is no profile or no did.
        FirebaseCrashlytics.getInstance().setUserId(homeViewModel.profileRepository.getProfile()?.did ?: "")

        // Runs on every resume, so returning from the update screen or the dialog triggers a fresh
        // check.
        checkUpdates()
    }

    fun checkUpdates() = lifecycleScope.launch {
        // Any exception from the info request becomes a failure that is only logged as a warning.
        val result = runCatching {
            appUpdateManager.requestAppUpdateInfo()
        }

        result.onSuccess { updateInfo ->
            val updateAvailability = updateInfo.updateAvailability()
            val priority = updateInfo.updatePriority()

            Logger.debug("AppUpdate info available. updateAvailability=$updateAvailability priority=$priority")

            if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // 5 is the highest in-app update priority
                if (priority == 5) {
                    val flag = if (updateInfo.isUpdateTypeAllowed(
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                        )
                    ) {
                        AppUpdateType.IMMEDIATE
                    } else {
                        AppUpdateType.FLEXIBLE
                    }
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            updateInfo,
                            flag,
                            this@MainActivity,
                            REQUEST_CODE_UPDATE_FLOW,
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        Logger.error("AppUpdateManagerFactory failed to startUpdateFlowForResult", e)
                    }
                } else {
                    val time = System.currentTimeMillis()
                    // Due once at least 86,400,000 ms have passed since the stored time. Example:
                    // last request at 1,000 and now 86,401,000 gives exactly one day, so it is
                    // due.
                    val checkDue = time - prefs.getLastUpdateRequest() >= 1.days.inWholeMilliseconds
                    // When flexible updates are not allowed or the day has not passed, the code
                    // posts a notification instead, so each resume within that day can post one
                    // again.
                    if (updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) && checkDue) {
                        try {
                            val options = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE)
                                .setAllowAssetPackDeletion(true)
                                .build()
                            // Prefers the options-based flow, which allows asset-pack deletion and
                            // takes no request code; otherwise it falls back to the request-code
                            // call.
                            if (updateInfo.isUpdateTypeAllowed(options)) {
                                appUpdateManager.startUpdateFlow(updateInfo, this@MainActivity, options)
                            } else {
                                appUpdateManager.startUpdateFlowForResult(
                                    updateInfo,
                                    AppUpdateType.FLEXIBLE,
                                    this@MainActivity,
                                    REQUEST_CODE_IMMEDIATE_UPDATE,
                                )
                            }
                        } catch (e: IntentSender.SendIntentException) {
                            Logger.error("AppUpdateManagerFactory failed to startUpdateFlowForResult", e)
                        } finally {
                            // Runs even when launching threw, so a failed attempt also waits a
                            // full day before the next prompt.
                            prefs.setLastUpdateRequest(time)
                        }
                    } else {
                        with(notificationManager) {
                            // The channel id must match the one given to the builder below, or the
                            // notification has no channel.
                            createChannel("io.mivezo.app.MAIN", NotificationManager.IMPORTANCE_HIGH)

                            val context = context
                            // Without the notification permission nothing is shown and the update
                            // goes unannounced.
                            if (context.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)) {
                                val builder = NotificationCompat.Builder(context, "io.mivezo.app.MAIN").apply {
                                    setSmallIcon(R.drawable.ic_notification)
                                    setContentTitle(context.getString(R.string.update_available))
                                    setPriority(NotificationCompat.PRIORITY_HIGH)
                                    // The tap and the Download action send identical broadcasts to
                                    // UpdateActionReceiver with request code 0, so both resolve to
                                    // the same PendingIntent.
                                    setContentIntent(
                                        PendingIntent.getBroadcast(
                                            context,
                                            0,
                                            Intent(context, UpdateActionReceiver::class.java),
                                            PendingIntent.FLAG_IMMUTABLE,
                                        )
                                    )
                                    addAction(
                                        R.drawable.ic_install_mobile_24dp,
                                        context.getString(R.string.download),
                                        PendingIntent.getBroadcast(
                                            context,
                                            0,
                                            Intent(context, UpdateActionReceiver::class.java),
                                            PendingIntent.FLAG_IMMUTABLE,
                                        )
                                    )
                                    setAutoCancel(true)
                                }

                                // A fixed id means a repeated notice replaces the earlier one
                                // rather than stacking.
                                notificationManager.notify(1004, builder.build())
                            }
                        }
                    }
                }
            }
        }

        result.onFailure {
            Logger.warn("Main: Check updates failed", it)
        }
    }

    /** Shows the screen of the selected tab in the container. */
    fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Unknown ids return false, so the bar does not mark them as selected.
        val fragmentClass = when (item.itemId) {
            R.id.menu_home -> HomeFragment::class
            R.id.menu_credit -> CreditFragment::class
            R.id.menu_mobile -> MobileMainFragment::class
            R.id.menu_scan -> ScanForPointsFragment::class
            R.id.menu_shop -> ShopFragment::class
            R.id.menu_profile -> SettingsFragment::class
            else -> return false
        }
        // Each replace creates a new fragment instance and adds no back-stack entry, so Back does
        // not step through earlier tabs.
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            replace(R.id.container, fragmentClass.java, null)
        }
        return true
    }

    /** The tab's screen is already shown, unless the toolbar's profile item put the settings over it. */
    fun onNavigationItemReselected(item: MenuItem) {
        // Example: with Home selected and SettingsFragment in the container, tapping Home again
        // puts a new HomeFragment in place; if HomeFragment is already shown, the tap does
        // nothing.
        if (supportFragmentManager.findFragmentById(R.id.container) is SettingsFragment) onNavigationItemSelected(item)
    }

    object Launcher {

        fun start(context: Context, paperWalletLogin: Boolean) {
            context.startActivity(
                Intent(context, MainActivity::class.java).apply {
                    // Clearing the task makes this the only activity in it, and NEW_TASK lets a
                    // non-activity context start it.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("PAPER_WALLET_LOGIN", paperWalletLogin)
                }
            )
        }
    }

    private companion object {
        /**
         * Used by the flexible fallback in checkUpdates; 4003 is used by the priority-5 flow and
         * handled in onActivityResult.
         */
        const val REQUEST_CODE_IMMEDIATE_UPDATE = 4002
        const val REQUEST_CODE_UPDATE_FLOW = 4003
    }
}
