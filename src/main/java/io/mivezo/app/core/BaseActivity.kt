/*
 * Provides a base for the app's screens that runs device and integrity checks around the activity
 * lifecycle and inflates each subclass's view binding. onCreate checks for root, the APK
 * signature, the sodium library and an emulator, and onResume checks for a debugger; every check
 * except sodium only logs a warning. A failed sodium init shows a dialog that can only be
 * confirmed, which closes the screen. onPause stores the last foreground time, and onResume opens
 * the login lock screen when the session has expired, finishing the screen if it is not unlocked.
 */
package io.mivezo.app.core

import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.goterl.lazysodium.LazySodium
import com.scottyab.rootbeer.RootBeer
import app.core.EndpointAddress
import app.core.InjectedViewModel
import app.core.LockActivityContract
import app.core.Logger3
import app.core.tagOf
import io.mivezo.app.R
import io.mivezo.app.core.extensions.hideKeyboard
import io.mivezo.core.coroutines.runOnBackgroundIo
import io.mivezo.crypto.sodium.SodiumProvider
import io.mivezo.domain.lock.LockScreenType
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.io.FileInputStream

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null before creation and after
     * destruction, and subclasses must allow for that.
     */
    var binding: ViewBinding? = null

    /**
     * Built on first use with the argument 0; onPause and onResume use only its deviceRepository.
     */
    private val baseViewModel: InjectedViewModel by lazy { InjectedViewModel(0) }

    private val rootChecker: RootBeer by inject()
    private val sodium: LazySodium by lazy { SodiumProvider.instance }

    /**
     * Registered as a field because result launchers must be registered before the activity
     * starts; a result other than OK (the lock screen left without unlocking) closes this screen.
     */
    private val lockScreenLauncher: ActivityResultLauncher<LockScreenType> = registerForActivityResult(
        LockActivityContract.INSTANCE,
    ) { unlocked: Boolean ->
        if (!unlocked) finish()
    }
    protected val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }
    /**
     * Registered with the update manager on each onResume and removed in onStop.
     */
    private val resumeListener: ResumeListener = ResumeListener(this)

    /**
     * Hiding the KeyBoard on Back Pressed.
     */
    final override fun onBackPressed() {
        hideKeyboard()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logging is turned off before the root check runs.
        rootChecker.setLogging(false)
        // The root check runs on background IO inside lifecycleScope, so it is cancelled with the
        // activity; a rooted device is only logged and the screen carries on.
        lifecycleScope.launch {
            runOnBackgroundIo {
                if (rootChecker.isRooted) {
                    Logger3.DEFAULT.warn("Device Rooted", DeviceRootedException())
                }
            }
        }

        try {
            SignatureVerifier.verifyApk(applicationContext)
        } catch (e: SignatureNotFoundException) {
            Logger3.DEFAULT.warn("Failed runtime check - 16", e)
        }
        // A negative result means sodium failed to start; nothing returns early here, so the
        // layout below is still inflated behind the dialog.
        if (sodium.sodiumInit() < 0
        ) {
            AlertDialogFragment.Factory.create(
                /* title = */ getString(R.string.sodium_error_bottom_sheet_title),
                /* description = */ getString(R.string.sodium_error_bottom_sheet_description),
                /* button = */ getString(R.string.sodium_error_bottom_sheet_button),
                /* confirmAction = */ { finish() },
                /* canCancel = */ false,
            ).show(supportFragmentManager, tagOf(this))
        }

        // The subclass supplies the inflater; filtering touches while obscured makes the root view
        // ignore touches that arrive while another window covers it.
        binding = inflateBinding().invoke(layoutInflater)
        binding?.root.let { view: View? ->
            view?.filterTouchesWhenObscured = true
        }
        setContentView(binding?.root)

        lifecycleScope.launch {
            runOnBackgroundIo {
                if (FindEmulator.isEmulator(this@BaseActivity)) {
                    Logger3.DEFAULT.warn("Running on emulator", EmulatorException())
                }
            }
        }
    }

    /**
     * Returns the function that inflates this screen's view binding.
     */
    abstract fun inflateBinding(): (LayoutInflater) -> ViewBinding

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * The toolbar home button is routed through the back dispatcher, so it behaves like Back, and
     * any other item goes to the superclass.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when {
            item.itemId == android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    final override fun onPause() {
        // Records the current time in milliseconds as the moment the screen left the foreground.
        baseViewModel.deviceRepository.setLastForegroundTime(System.currentTimeMillis().toDouble().toLong())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            runOnBackgroundIo {
                val isBeingDebugged =
                    Debug.isDebuggerConnected() || (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // Splitting on runs of non-word characters gives the fields; lines with
                        // three or fewer pieces are dropped, and pieces 1 to 3 form each
                        // EndpointAddress.
                        val reg = Regex("\\W+")
                        val endpoints = FileInputStream("/proc/net/tcp")
                            .bufferedReader()
                            .readLines()
                            .mapNotNull { line: String ->
                                reg.split(input = line).takeIf { it.size > 3 }
                                    ?.run { EndpointAddress(this[1], this[2], this[3]) }
                            }
                        // Port of the first socket bound to address 0, then any other address using that port.
                        val port = endpoints.firstOrNull { it.localIp == 0L }?.localPort ?: -1
                        port != -1 && endpoints.any { it.localIp != 0L && it.localPort == port }
                    } else {
                        false
                    }) || run {
                        var isTraceModeOn = false
                        // A status line such as "TracerPid:\t0" gives 0 and means not traced,
                        // while "TracerPid:\t812" gives 812 and sets the flag, after which later
                        // lines are skipped.
                        FileInputStream("/proc/self/status")
                            .bufferedReader()
                            .forEachLine { line ->
                                if (!isTraceModeOn) {
                                    val statusValue = "TracerPid:\t"
                                    if (line.startsWith(statusValue)) {
                                        isTraceModeOn =
                                            line.substring(statusValue.length).toInt() != 0
                                    }
                                }
                            }
                        isTraceModeOn
                    }
                if (isBeingDebugged) {
                    Logger3.DEFAULT.warn(
                        "Device is being debugged.",
                        DebuggingException(),
                    )
                }
            }
        }

        // The lock screen's result is handled by lockScreenLauncher, which finishes this screen
        // unless it was unlocked.
        baseViewModel.deviceRepository.takeIf { it.isSessionExpired() }?.run {
            lockScreenLauncher.launch(LockScreenType.LOGIN)
        }
        appUpdateManager.registerListener(resumeListener)
    }

    final override fun onStop() {
        super.onStop()
        appUpdateManager.unregisterListener(resumeListener)
    }
}
