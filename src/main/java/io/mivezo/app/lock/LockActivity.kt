/*
 * Hosts the lock screen, where the user unlocks by typing into one input field and confirming, or
 * through a biometric prompt, or logs out instead. The activity only wires views and callbacks to
 * LockViewModel. Every visual change comes back through four flows, each collected by its own
 * observer class, which reach into the public binding, viewModel and analyticsLazy members.
 */
package io.mivezo.app.lock

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.lifecycleScope
import app.core.ActivityLockBinding
import app.core.AnalyticsService
import app.core.ClickDispatcher
import app.core.ClickAction
import app.core.LockPinTextWatcher
import app.core.Logger
import app.core.hideKeyboardWhenDoneClicked
import app.core.triggerClick
import io.mivezo.app.R
import io.mivezo.app.core.extensions.setupToolbar
import io.mivezo.common.app.biometrics.BiometricsLogic
import io.mivezo.common.app.biometrics.BiometricsLogic.BiometricsPromptType
import io.mivezo.domain.lock.LockScreenType
import io.mivezo.presentation.lock.viewmodel.LockViewModel
import kotlinx.coroutines.flow.filterNotNull
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LockActivity : AppCompatActivity() {

    companion object {
        private val DEFAULT_REQUEST_CODE by lazy { LockScreenType.LOGIN }
    }

    lateinit var binding: ActivityLockBinding
    /**
     * viewModel<>() yields a Lazy, so the view model is created on first read through the
     * viewModel getter below.
     */
    private val viewModelLazy = viewModel<LockViewModel>()
    private val biometricsLazy by inject<BiometricsLogic>()
    val analyticsLazy by inject<AnalyticsService>()
    val viewModel: LockViewModel get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFlag()
        binding = ActivityLockBinding.inflate(layoutInflater)
        // Views ignore touches delivered while another window covers this one, so an overlay
        // cannot pass taps through to the confirm button.
        binding.root.filterTouchesWhenObscured = true
        setContentView(binding.root)
        setActionBar()
        setupBiometrics()
        setupView()
        // Must run after binding is assigned, since each observer writes to binding as soon as
        // collection starts.
        observe()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen shows the biometric prompt again
        // whenever the stored setting is on and the device can authenticate.
        if (viewModel.sessionTimeoutStore.isBiometricsActivated()) {
            if (biometricsLazy.canAuthenticate()) biometricsLazy.authenticateOrEnroll(this)
        }
    }

    // Keeps the lock screen out of screenshots and screen recordings.
    private fun setFlag() {
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    private fun setActionBar() {
        setupToolbar(
            toolbar = binding.actionbar.toolbar,
            canShowBackNavigation = false,
            title = getString(R.string.lock_screen_toolbar),
        )
    }

    private fun setupBiometrics() {
        biometricsLazy.setup(
            this,
            BiometricsPromptType.UNLOCK,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // Errors and failed attempts are only logged, and the user can still unlock
                    // with the typed input.
                    Logger.warn("Authentication error: $errString")
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    viewModel.unlock()
                }

                override fun onAuthenticationFailed() {
                    Logger.warn("Authentication failed")
                }
            },
        )
    }

    private fun setupView() {
        binding.confirmButton.setOnClickListener(
            ClickAction {
                // The field text is sent as pinCode for either account type, and the view model
                // decides how to check it.
                viewModel.login(pinCode = binding.inputEditText.text.toString())
            },
        )
        binding.inputEditText.apply {
            // The keyboard's done action goes through the confirm button, so it gets the same
            // click handling as a tap.
            hideKeyboardWhenDoneClicked { binding.confirmButton.triggerClick() }
            addTextChangedListener(
                LockPinTextWatcher(this@LockActivity),
            )
        }
        binding.logoutButton.setOnClickListener(
            ClickAction {
                viewModel.logout()
            },
        )
    }

    private fun observe() {
        lifecycleScope.launchWhenStarted { viewModel.lockState.collect(LockStateObserver(this@LockActivity)) }
        lifecycleScope.launchWhenStarted { viewModel.logoutFlow.collect(LockEventObserver(this@LockActivity)) }

        lifecycleScope.launchWhenStarted {
            viewModel.messageState
                .filterNotNull()
                .collect(LockHintObserver(this@LockActivity))
        }

        lifecycleScope.launchWhenStarted {
            viewModel.accountTypeState.collect(
                AccountTypeObserver(this@LockActivity),
            )
        }
    }
}
