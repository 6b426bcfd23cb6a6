/*
 * Shows the splash screen, checks Google Play for a critical in-app update and then opens one of
 * three start screens. The splash helper holds the splash on screen while updatePending is true.
 * checkUpdates clears that flag and calls launch only when no update flow is started or starting
 * one fails; a declined update instead shows a blocking dialog whose button calls checkUpdates
 * again. onCreate also sets the app language on first run and starts a background scan of running
 * services whose result is only logged.
 */
package io.mivezo.app.splash

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.content.IntentSender
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.getSystemService
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import io.mivezo.app.R
import io.mivezo.app.core.AlertDialogFragment
import io.mivezo.app.core.DebuggingException
import io.mivezo.app.core.language.AppLanguageController
import io.mivezo.app.custody.CustodyServiceActivity
import io.mivezo.app.home.MainActivity
import io.mivezo.app.intro.IntroActivity
import io.mivezo.core.coroutines.runOnBackgroundIo
import io.mivezo.core.text.SupportedLanguage
import io.mivezo.presentation.launch.viewmodel.SplashViewModel
import app.core.DeviceRepository
import app.core.Logger
import app.core.SplashRoute
import app.core.SplashScreenHelper
import app.core.SplashScreenHelper31
import app.core.asString
import app.core.decodeHex
import app.core.failCheck
import app.core.tagOf
import app.core.toSupportedLanguage
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    /**
     * Injected by Koin and read only in onCreate, to apply the locale-based language once per
     * install.
     */
    private val preferences: DeviceRepository by inject()
    private val splashVm: SplashViewModel by viewModel()
    /**
     * Created on first use, which is the first of onResume or checkUpdates to touch it.
     */
    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(this) }
    /**
     * Starts true so the splash stays up from the start; only checkUpdates sets it to false, right
     * before each call to launch.
     */
    var updatePending: Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the flow started by checkUpdates is handled here. A result other than RESULT_OK
        // shows a dialog that cannot be cancelled, so launch is never reached and the user stays
        // on the splash until the update is accepted.
        if (requestCode == REQUEST_CODE_UPDATE) {
            if (resultCode != Activity.RESULT_OK) {
                AlertDialogFragment.Factory.create(
                    /* title = */ getString(R.string.force_update_header),
                    /* description = */ getString(R.string.force_update_header),
                    /* button = */ getString(R.string.update_available),
                    /* confirmAction = */ {
                        // Asks Play for fresh update info and may start a new update flow.
                        checkUpdates()
                    },
                    /* canCancel = */ false
                ).show(supportFragmentManager, tagOf(this))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The two helpers apply the splash in different ways on Android 12 (S) and newer versus
        // older versions.
        val splashScreenHelper =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                SplashScreenHelper31(this)
            } else {
                SplashScreenHelper(this)
            }
        // Splash Screen API
        splashScreenHelper.applySplashAttributes()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The splash stays on screen while the update check is pending
        splashScreenHelper.setOnReadyListener {
            updatePending
        }
        checkRunningProcesses()
        // Runs only until setDefaultLanguageSet has been recorded, so later launches skip the
        // locale-based choice. A Swahili system locale selects Swahili; every other result falls
        // back to English.
        preferences.takeIf { !it.isDefaultLanguageSet() }?.let {
            val languageTags =
                ConfigurationCompat.getLocales(Resources.getSystem().configuration).toLanguageTags()

            when (languageTags.toSupportedLanguage()) {
                SupportedLanguage.Swahili -> AppLanguageController.changeApplicationLanguage(
                    this,
                    SupportedLanguage.Swahili.code
                )
                else -> AppLanguageController.changeApplicationLanguage(
                    this,
                    SupportedLanguage.English.code
                )
            }
            preferences.setDefaultLanguageSet()
        }

        // check updates
        checkUpdates()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including a return from the Play update screen. An IMMEDIATE
        // update that was started earlier and is still running is reopened, so the user cannot
        // leave it by sending the app to the background.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // If an in-app update is already running, resume the update.
                try {
                    // Uses its own request code, so the REQUEST_CODE_UPDATE branch in
                    // onActivityResult does not react to this flow.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        REQUEST_CODE_RESUME_UPDATE
                    )
                } catch (e: IntentSender.SendIntentException) {
                    Logger.DEFAULT.error(
                        "AppUpdateManagerFactory failed to startUpdateFlowForResult",
                        e
                    )
                }
            }
        }
    }

    // Logs a warning when a running service's process name matches one of the flagged names
    private fun checkRunningProcesses() {
        lifecycleScope.launch {
            runOnBackgroundIo {
                try {
                    // The catch below turns any Exception raised in this block into the same
                    // warning, logged with a new DebuggingException rather than the caught one.
                    val manager = getSystemService<ActivityManager>() ?: failCheck()
                    // Asks for at most MAX_RUNNING_SERVICES (300) entries.
                    val runningProcess = manager.getRunningServices(MAX_RUNNING_SERVICES)

                    // Leaves before the two markers are decoded when there are no services to
                    // check.
                    if (runningProcess.isEmpty()) {
                        return@runOnBackgroundIo
                    }

                    val firstMarker = "73757065727375".decodeHex().asString()
                    val secondMarker = "737570657275736572".decodeHex().asString()

                    for (i in runningProcess) {
                        val tempName = i.process
                        // A marker counts as a match anywhere in the process name, not only as the
                        // whole name.
                        if (tempName.contains(firstMarker) || tempName.contains(secondMarker)) {
                            failCheck()
                        }
                    }
                } catch (exception: Exception) {
                    Logger.DEFAULT.warn(
                        "Running processes positive",
                        DebuggingException()
                    )
                }
            }
        }
    }

    // region Auxiliary methods
    // region Methods : Private
    private fun checkUpdates() {
        // Each path that does not end in a started update flow sets updatePending to false and
        // calls launch. These paths are: update info that does not meet the critical condition, a
        // failed intent send, and a failed info request.
        lifecycleScope.launch {
            runCatching { appUpdateManager.requestAppUpdateInfo() }
                .onSuccess { appUpdateInfo ->
                    Logger.DEFAULT.debug(
                        "AppUpdate info available." +
                                " updateAvailability=${appUpdateInfo.updateAvailability()}" +
                                " priority=${appUpdateInfo.updatePriority()}"
                    )

                    // Example: with UPDATE_AVAILABLE and priority 5, a flow is started. With
                    // priority 4, or with no update available, the app goes straight to launch.
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        appUpdateInfo.updatePriority() == UPDATE_PRIORITY_CRITICAL) {
                        val options =
                            AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                        // If Play does not allow an IMMEDIATE update for this info, the FLEXIBLE
                        // type is requested instead.
                        val updateTypeIsIsolated =
                            appUpdateInfo.isUpdateTypeAllowed(options)
                        try {
                            appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                when (updateTypeIsIsolated) {
                                    false -> AppUpdateType.FLEXIBLE
                                    else -> AppUpdateType.IMMEDIATE
                                },
                                this@SplashActivity,
                                REQUEST_CODE_UPDATE
                            )
                        } catch (e: IntentSender.SendIntentException) {
                            Logger.DEFAULT.error(
                                "AppUpdateManagerFactory failed to startUpdateFlowForResult",
                                e
                            )
                            updatePending = false
                            launch()
                        }
                    } else {
                        updatePending = false
                        launch()
                    }
                }
                .onFailure {
                    // A failed update check never blocks the user; the app continues as if no
                    // update existed.
                    Logger.DEFAULT.warn("Splash: Check updates failed", it)
                    updatePending = false
                    launch()
                }
        }
    }

    private fun launch() {
        lifecycleScope.launch {
            // The route is chosen by the view model in a suspending call on lifecycleScope.
            when (splashVm.route()) {
                SplashRoute.Main -> {
                    Intent(this@SplashActivity, MainActivity::class.java).apply {
                        // NEW_TASK together with CLEAR_TASK removes this splash from the task, so
                        // Back does not return to it even though finish is never called.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        putExtra("PAPER_WALLET_LOGIN", false)
                    }.also { intent -> startActivity(intent) }
                }
                SplashRoute.Custody -> {
                    Intent(this@SplashActivity, CustodyServiceActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        putExtra("EXTRA_SIGN_UP_AS_FIRST_SCREEN", false)
                    }.also { intent -> startActivity(intent) }
                }
                SplashRoute.Intro -> {
                    Intent(this@SplashActivity, IntroActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }.also { intent -> startActivity(intent) }
                }
            }
        }
    }
    // endregion
    // endregion

    // region Companion Object
    private companion object {

        /**
         * Upper bound passed to getRunningServices.
         */
        const val MAX_RUNNING_SERVICES = 300
        /**
         * The two request codes differ so that the results of resumed flows and newly started
         * flows can be told apart.
         */
        const val REQUEST_CODE_RESUME_UPDATE = 3001
        const val REQUEST_CODE_UPDATE = 3002
        /**
         * Compared with Play's updatePriority, whose highest value is 5; only updates with that
         * exact priority force the flow.
         */
        const val UPDATE_PRIORITY_CRITICAL = 5
    }
    // endregion
}
