/*
 * Shows three ways to install an eSIM and sends the user to one after fetching the activation
 * code. Each choice collects the activity-scoped view model's activation-code flow for the eSIM id
 * in the fragment arguments, passes every emitted state to handleViewState, and acts only on
 * success. Instant install hands the code to the system as a VIEW intent and finishes the activity
 * with RESULT_OK; if no app can take it, the manual screen opens flagged as a failed one-click
 * install. Manual entry and QR scanning replace the container with their own screens on the back
 * stack.
 */
package io.mivezo.app.mobile.esim.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.snackbar.Snackbar
import common.DebouncedClickListener as ClickListenerWrapper
import app.core.AnalyticsService
import org.koin.android.ext.android.inject
import app.core.UiState
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.databinding.FragmentEsimInstallationOptionsBinding
import io.mivezo.common.app.analytics.Screen
import app.core.Logger3
import app.core.Logger
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.mobile.viewmodel.ESimsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Needs an argument bundle holding an eSIM id under E_SIM_ID_KEY, or every option throws when
 * tapped.
 */
class ESimInstallationOptionsFragment : BaseFeatureFragment<FragmentEsimInstallationOptionsBinding>() {
    override val feature = Feature.E_SIM

    private val analyticsName = ANALYTICS_NAME

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEsimInstallationOptionsBinding =
        FragmentEsimInstallationOptionsBinding::inflate
    /**
     * Scoped to the host activity, so the manual and QR screens opened from here can reach the
     * same ESimsViewModel instance.
     */
    private val viewModel: ESimsViewModel by activityViewModel()
    private val errorTracker: AnalyticsService by inject()

    override val screenName: String
        get() = analyticsName

    /**
     * Collection runs only while the view is at least STARTED; a new collector is started on each
     * tap, and each success emission repeats the action.
     */
    fun launchInstantInstall() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getActivationCode(getEsimId()).collect {
                handleViewState(it) { activationCode ->
                    try {
                        activity?.apply {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            // The activation code itself is the intent's URI, so whichever app
                            // resolves it receives the full code.
                            intent.data = Uri.parse(activationCode)
                            getIntent().flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                            // RESULT_OK is set before finish so the caller sees the install as
                            // handed off.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    } catch (e: ActivityNotFoundException) {
                        Logger.warn("Unable to launch eSim instant installation: ", e)
                        // Fall back to Manual install
                        requireActivity().supportFragmentManager.commit {
                            setReorderingAllowed(true)
                            // The same code is passed on with isOneClickInstallFailed true, so the
                            // manual screen knows it is a fallback.
                            replace<ESimManualInstallationFragment>(
                                R.id.container,
                                args = ESimManualInstallationFragment.ArgumentsFactory.create(
                                    activationCode,
                                    isOneClickInstallFailed = true,
                                )
                            )
                            // Back from the manual screen returns here instead of leaving the
                            // activity.
                            addToBackStack(ESimManualInstallationFragment::class.simpleName)
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as launchInstantInstall, but always opens the manual screen with
     * isOneClickInstallFailed false.
     */
    private fun launchEnterCodeManually() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getActivationCode(getEsimId()).collect {
                handleViewState(it) { activationCode ->
                    requireActivity().supportFragmentManager.commit {
                        setReorderingAllowed(true)
                        replace<ESimManualInstallationFragment>(
                            R.id.container,
                            args = ESimManualInstallationFragment.ArgumentsFactory.create(
                                activationCode,
                                isOneClickInstallFailed = false,
                            )
                        )
                        addToBackStack(ESimManualInstallationFragment::class.simpleName)
                    }
                }
            }
        }
    }

    /**
     * Unlike the manual screen, the QR screen also gets the eSIM id beside the code.
     */
    fun launchScanQrCode() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getActivationCode(getEsimId()).collect {
                handleViewState(it) { activationCode ->
                    requireActivity().supportFragmentManager.commit {
                        setReorderingAllowed(true)
                        replace<ESimQRCodeFragment>(
                            R.id.container,
                            args = bundleOf(
                                ESimQRCodeFragment.ACTIVATION_CODE_KEY to activationCode,
                                ESimQRCodeFragment.E_SIM_ID_KEY to getEsimId(),
                            )
                        )
                        addToBackStack(ESimQRCodeFragment::class.simpleName)
                    }
                }
            }
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException when arguments are null or lack the key, so a
     * missing id fails at tap time, not at creation.
     */
    private fun getEsimId(): String {
        return requireNotNull(
            arguments?.getString(ESimInstallationOptionsFragment.E_SIM_ID_KEY),
        )
    }

    /**
     * Maps one state to UI: errors hide the spinner and show a generic message, Idle hides it,
     * success shows it and runs the callback; other states change nothing.
     */
    private fun handleViewState(viewState: UiState<String>, onSuccessCallback: (String) -> Unit) {
        val progressComponent = binding.progressComponent

        when (viewState) {
            is UiState.ActionState -> {
                // The failing state is sent to analytics with the installation screen and no extra
                // data.
                errorTracker.trackEvent(
                    viewState,
                    Screen.ESimInstallation,
                    null,
                )
                progressComponent.hide()
                // The snackbar always shows the same unknown-error text, whatever the state holds.
                Snackbar.make(
                    binding.root,
                    R.string.unknown_error,
                    Snackbar.LENGTH_LONG,
                ).show()
            }

            UiState.Idle -> progressComponent.hide()
            is UiState.Success<*> -> {
                progressComponent.show()
                // The cast throws ClassCastException if a success carries anything other than a
                // String.
                val data = viewState.data as String
                onSuccessCallback(data)
            }

            else -> Unit
        }
    }

    /**
     * Wires the toolbar and the three option cards; each card's click only starts its own launch
     * method.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.actionbar.toolbar as MaterialToolbar
        setupToolbar(toolbar, true, getString(R.string.install_esim_label))

        binding.instantInstallCardView.setOnClickListener(
            ClickListenerWrapper {
                launchInstantInstall()
            }
        )
        binding.enterCodeManuallyCardView.setOnClickListener(
            ClickListenerWrapper {
                launchEnterCodeManually()
            }
        )
        binding.scanQRCodeCardView.setOnClickListener(
            ClickListenerWrapper {
                launchScanQrCode()
            }
        )
    }

    companion object {
        private const val ANALYTICS_NAME = "InstallEsim"
        /**
         * Private, so callers outside this class cannot build the bundle with this key directly.
         */
        private const val E_SIM_ID_KEY = "ESIM_ID_KEY"

        /** Runs the screen's "enter the code by hand" choice for [fragment], as the click bags call it. */
        fun launchEnterCodeManually(fragment: ESimInstallationOptionsFragment) = fragment.launchEnterCodeManually()
    }
}
