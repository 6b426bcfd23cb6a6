/*
 * Shows the device's current network connection state and lets the user request a client
 * certificate for Wi-Fi setup. When the view is created, it collects the view model's
 * connection-type flow through ConnectionTypeCollector, which shows or hides the layout containers
 * for each ConnectionType. The premium button starts startClientCertProcess. That method builds an
 * RSA key pair and a PEM-encoded PKCS#10 request off the main thread, then sends the PEM to the
 * view model. CertificateRequestCollector handles the result and, on success, pairs the signed
 * certificate with the private key from the same request and passes both to wifiConfigHelper. Each
 * resume checks that the device has a secure lock screen, and on API 29 checks whether the helper
 * is current before showing the fallback panel.
 */
package io.mivezo.app.wifi.fragment

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.core.extensions.repeatOnResumed
import io.mivezo.app.databinding.FragmentWifiConfigurationBinding
import io.mivezo.app.wifi.configuration.AndroidWifiConfiguration
import androidx.activity.result.contract.ActivityResultContracts
import app.core.AnalyticsService
import app.core.WifiClickListener
import org.koin.android.ext.android.inject
import java.security.KeyPairGenerator
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import io.mivezo.common.app.analytics.Screen
import io.mivezo.core.coroutines.runOnBackgroundIo
import io.mivezo.core.extensions.LoggerIllegalStateException
import io.mivezo.domain.config.model.Feature
import io.mivezo.presentation.wifi.model.ConnectionType
import io.mivezo.presentation.wifi.viewmodel.WifiConfigurationViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.ExtensionsGenerator
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder
import org.bouncycastle.util.io.pem.PemObject
import org.bouncycastle.util.io.pem.PemWriter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.core.UserCertificate
import app.core.Logger
import app.core.SigningRequestResult
import app.core.UiState
import app.core.ClickAction
import app.core.WifiConfiguration2
import app.core.WifiConfigurationPresenter
import app.core.hide
import app.core.show
import java.io.StringWriter

/**
 * Fragment whose views are updated from two collectors, both of which share binding,
 * trackerWrapper and the progress component.
 */
class WifiConfigurationFragment : BaseFeatureFragment<FragmentWifiConfigurationBinding>() {

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Gives the base class the generated inflate function, so binding is the
     * FragmentWifiConfigurationBinding type.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWifiConfigurationBinding =
        FragmentWifiConfigurationBinding::inflate
    override val screenName: String = "WifiConfigurationScreen"
    override val feature: Feature = Feature.NETWORK

    /**
     * Resolved through Koin with true as its single construction parameter.
     */
    val viewModel by viewModel<WifiConfigurationViewModel> {
        parametersOf(true)
    }

    /**
     * Assigned only in the Success branch of CertificateRequestCollector. Reading it before the
     * first successful signing would throw UninitializedPropertyAccessException.
     */
    private lateinit var wifiConfig: WifiConfiguration2

    private val trackerWrapper: AnalyticsService by inject()

    /**
     * Hides the progress indicator whenever a launched activity returns, whatever its result code.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        binding.progressComponent.hide()
    }

    /**
     * True on Android 10 (API 29), which needs the fallback flow.
     */
    private val isAndroid10 = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q

    /**
     * Created on first use, which happens in the Success branch. The injected trackerWrapper is
     * passed to it.
     */
    private val wifiConfigHelper by lazy { AndroidWifiConfiguration(trackerWrapper) }

    /**
     * Runs on every resume, so the lock-screen dialog reappears each time the user comes back
     * without having set a secure lock.
     */
    override fun onResume() {
        super.onResume()

        // Biometrics
        val keyguardManager = activity?.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        // If there is no activity or no KeyguardManager, this falls back to false and the dialog
        // is shown.
        val isCredentialsCreated = keyguardManager?.isDeviceSecure ?: false
        if (!isCredentialsCreated) {
            AlertDialog.Builder(requireContext())
                .setMessage(getText(R.string.biometric_create_credentials_message))
                .setCancelable(false)
                .setPositiveButton(R.string.biometric_create_credentials_positive_button) { _, _ ->
                    startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                }
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .create().show()
        }

        // Only API 29 is checked. If the helper is outdated there, the early return leaves the
        // fallback panel visible.
        if (isAndroid10) {
            val version = AndroidWifiConfiguration.isHelperVersionCurrent(requireContext().packageManager)
            if (!version) {
                showAndroid10Fallback()
                return
            }
        }
        // Also hides a fallback panel that an earlier resume showed, for example after the helper
        // was updated in the meantime.
        binding.android10Wifi.root.hide()
    }

    /**
     * Makes the API 29 fallback panel visible. It rebinds the download button on each call, so
     * repeated resumes only replace the listener.
     */
    fun showAndroid10Fallback() {
        binding.android10Wifi.root.show()
        binding.android10Wifi.downloadButton.setOnClickListener(
            WifiClickListener(this, 2)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar and status bar color
        val toolbar = binding.actionbar.toolbar
        // The true argument and the title string go to the base class's toolbar setup.
        setupToolbar(toolbar, true, getString(R.string.network_connection))
        applyStatusBarColor(requireContext().getColor(R.color.wm_background_app_bars))

        // Each UiState emitted by the connection-type flow is handed to ConnectionTypeCollector.
        repeatOnResumed {
            viewModel.connectionType().collect(ConnectionTypeCollector())
        }

        binding.premiumWifiButton.setUpButton()
        // The progress indicator is shown before the request starts. Later,
        // CertificateRequestCollector hides it on ActionState, and resultLauncher hides it when an
        // activity returns.
        binding.premiumWifiButton.setOnClickListener(ClickAction {
            binding.progressComponent.show()
            startClientCertProcess()
        })

        binding.connectWifiButton.setUpButton()
        binding.connectWifiButton.setOnClickListener(WifiClickListener(this, 0))
    }

    /**
     * Hides the three premium Wi-Fi views together. The binding is passed in so the collectors can
     * call this with the binding they hold.
     */
    private fun hidePremiumWifiViews(binding: FragmentWifiConfigurationBinding) {
        binding.miveZoPremiumWifiContainer.hide()
        binding.recommendedTitle.hide()
        binding.premiumWifiButton.hide()
    }

    /**
     * Shows the same three views that hidePremiumWifiViews hides.
     */
    private fun showPremiumWifiViews(binding: FragmentWifiConfigurationBinding) {
        binding.miveZoPremiumWifiContainer.show()
        binding.recommendedTitle.show()
        binding.premiumWifiButton.show()
    }

    /**
     * Launched in the view lifecycle's scope, so the work is cancelled when the view is destroyed.
     * The function first suspends until userDid emits once, then generates the request on
     * background IO.
     */
    fun startClientCertProcess() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Get the DID from [viewModel] and generate the certificate signing
            // request in the background
            val userDid: String = viewModel.userDid.first()
            // A new 2048-bit RSA key pair is made on every call. The private key is kept only in
            // the returned SigningRequestResult.
            runOnBackgroundIo {
                // generate a public/private key pair
                val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()

                // create the certification request
                val subject = String.format("CN=%s, O=Example Org, OU=EO", userDid)
                // Signs the request with SHA256withRSA using the new private key, which proves the
                // requester holds the key.
                val sigGen = JcaContentSignerBuilder("SHA256withRSA").build(keyPair.private)
                // The DID is placed into the subject string without escaping. A DID containing
                // characters such as ',' or '=' would be parsed by X500Name as extra name parts.
                // The request asks for a critical basicConstraints extension with CA set to false,
                // which marks the certificate as an end-entity one.
                val request = PKCS10CertificationRequestBuilder(
                    X500Name(subject),
                    SubjectPublicKeyInfo.getInstance(keyPair.public.encoded)
                ).addAttribute(
                    PKCSObjectIdentifiers.pkcs_9_at_extensionRequest,
                    ExtensionsGenerator().apply {
                        addExtension(
                            Extension.basicConstraints,
                            true,
                            BasicConstraints(false)
                        )
                    }.generate()
                ).build(sigGen)

                // create PEM encoded version of the certification request
                val pemWriter = StringWriter()
                // The writer is flushed and closed before pemWriter.toString() is read. The
                // "CERTIFICATE REQUEST" type yields the standard BEGIN/END CERTIFICATE REQUEST
                // header and footer.
                PemWriter(pemWriter).use { writer ->
                    val pemObject = PemObject("CERTIFICATE REQUEST", request.encoded)
                    writer.writeObject(pemObject)
                    writer.flush()
                }

                // Bundles the DID, the private key and the PEM so the key can later be paired with
                // the certificate signed for this exact request.
                return@runOnBackgroundIo SigningRequestResult(
                    did = userDid,
                    privateKey = keyPair.private,
                    pem = pemWriter.toString()
                )
            }
                .onSuccess { certificate ->
                    viewModel.onCertificateSigningRequestGenerated(certificate.pem)
                        .collect(CertificateRequestCollector(certificate))

                }
                .onFailure { exception ->
                    Logger.error("AndroidCertificateSigningRequest failed", exception)
                }
        }
    }

    /**
     * Collects the view model's signing flow for one request. It keeps that request's
     * SigningRequestResult so a successful response can be joined with its private key.
     */
    private inner class CertificateRequestCollector(
        private val certificate: SigningRequestResult
    ) : FlowCollector<UiState<String>> {

        /**
         * The certificate parameter shadows the property of the same name. The override below
         * always passes the property, so both refer to the same request.
         */
        suspend fun emit(uiState: UiState<String>, certificate: SigningRequestResult) {
            val did = certificate.did
            when (uiState) {
                UiState.Loading -> {
                    binding.progressComponent.show()
                }
                is UiState.ActionState -> {
                    // A failed request is tracked, the progress indicator is hidden and the
                    // message is shown to the user before the non-fatal warning is logged.
                    trackerWrapper.trackEvent(uiState, Screen.WifiConfig, null)
                    binding.progressComponent.hide()
                    Snackbar.make(binding.root, uiState.message, Snackbar.LENGTH_LONG).show()
                    // The state carries no throwable, so a LoggerIllegalStateException is built
                    // from the call name and message.
                    Logger.warnNonFatal(
                        message = "Failed certificate signing request",
                        throwable = LoggerIllegalStateException(
                            "onCertificateSigningRequestGenerated",
                            uiState.message
                        )
                    )
                }
                is UiState.Success -> {
                    // The success payload is the signed certificate as a string. It is paired with
                    // the private key generated for the same request, so this certificate and key
                    // match.
                    val signedCertificate = uiState.data
                    wifiConfig = WifiConfiguration2(
                        did,
                        UserCertificate(certificate.privateKey, signedCertificate)
                    )
                    // requireContext throws if the fragment is detached when the success state
                    // arrives. The presenter is given this fragment.
                    wifiConfigHelper.processWifiConfiguration(
                        requireContext(), wifiConfig,
                        WifiConfigurationPresenter(this@WifiConfigurationFragment)
                    )
                }
                else -> Unit
            }
        }

        override suspend fun emit(value: UiState<String>) {
            emit(value, certificate)
        }
    }

    /**
     * Applies each connection-type state to the layout. Loading shows progress, ActionState
     * reports an error, Success switches the containers, and any other state is ignored.
     */
    private inner class ConnectionTypeCollector : FlowCollector<UiState<ConnectionType>> {
        override suspend fun emit(value: UiState<ConnectionType>) {
            when (value) {
                UiState.Loading ->
                    binding.progressComponent.show()
                is UiState.ActionState -> {
                    trackerWrapper.trackEvent(value, Screen.WifiConfig, null)
                    binding.progressComponent.hide()
                    Snackbar.make(binding.root, value.message, Snackbar.LENGTH_LONG).show()
                }
                is UiState.Success -> {
                    binding.progressComponent.hide()

                    val connectionType = value.data
                    // Each successful emission is logged, including repeats of the same type.
                    trackerWrapper.logConnectionType(connectionType)

                    // Exactly one of the four main containers is shown per type. For example,
                    // OTHER shows otherNetworkContainer and the premium views, while NONE shows
                    // noConnectionContainer and hides the premium views.
                    when (connectionType) {
                        ConnectionType.NONE -> {
                            binding.otherNetworkContainer.hide()
                            binding.noConnectionContainer.show()
                            binding.wifiPublicContainer.hide()
                            binding.wifiPremiumLimitedContainer.hide()
                            hidePremiumWifiViews(binding)
                        }
                        ConnectionType.OTHER -> {
                            binding.otherNetworkContainer.show()
                            binding.noConnectionContainer.hide()
                            binding.wifiPublicContainer.hide()
                            binding.wifiPremiumLimitedContainer.hide()
                            showPremiumWifiViews(binding)
                        }
                        // Unlike showPremiumWifiViews, this shows only the premium container and
                        // hides the recommendation title and button.
                        ConnectionType.PREMIUM_WM -> {
                            binding.otherNetworkContainer.hide()
                            binding.noConnectionContainer.hide()
                            binding.wifiPublicContainer.hide()
                            binding.wifiPremiumLimitedContainer.hide()
                            binding.miveZoPremiumWifiContainer.show()
                            binding.recommendedTitle.hide()
                            binding.premiumWifiButton.hide()
                        }
                        ConnectionType.PUBLIC_WM -> {
                            binding.otherNetworkContainer.hide()
                            binding.noConnectionContainer.hide()
                            binding.wifiPublicContainer.show()
                            binding.wifiPremiumLimitedContainer.hide()
                            showPremiumWifiViews(binding)
                        }
                        ConnectionType.NO_DATA_BALANCE_LIMITED_PREMIUM_WM -> {
                            binding.otherNetworkContainer.hide()
                            binding.noConnectionContainer.hide()
                            binding.wifiPublicContainer.hide()
                            binding.wifiPremiumLimitedContainer.show()
                            hidePremiumWifiViews(binding)

                            // The buy data button is rebound on each emission of this state. The
                            // same button is reused with a different label and action for
                            // DATA_BALANCE_LIMITED_PREMIUM_WM.
                            binding.wifiPremiumLimitedDescription.text =
                                getText(R.string.limited_connection_description)
                            binding.buyDataButton.text = getString(R.string.buy_data)
                            binding.buyDataButton.setUpButton()
                            // The action code 1 differs from the 0 used by connectWifiButton and
                            // by the data-balance branch.
                            binding.buyDataButton.setOnClickListener(
                                WifiClickListener(this@WifiConfigurationFragment, 1)
                            )
                        }
                        ConnectionType.DATA_BALANCE_LIMITED_PREMIUM_WM -> {
                            binding.otherNetworkContainer.hide()
                            binding.noConnectionContainer.hide()
                            binding.wifiPublicContainer.hide()
                            binding.wifiPremiumLimitedContainer.show()
                            hidePremiumWifiViews(binding)

                            // Example: API 28 gets the below-API-29 text and a "reconnect" label,
                            // while API 29 and above get an "open in settings" label. Both
                            // variants use the same action code, 0, as connectWifiButton.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                binding.wifiPremiumLimitedDescription.text =
                                    getText(R.string.data_balance_limited_connection_description_below_api29)

                                binding.buyDataButton.setUpButton()
                                binding.buyDataButton.text = getString(R.string.reconnect)
                                binding.buyDataButton.setOnClickListener(
                                    WifiClickListener(this@WifiConfigurationFragment, 0)
                                )
                                // Leaves emit only after this branch's bindings are done, because
                                // nothing in emit runs after the when.
                                return
                            }

                            binding.wifiPremiumLimitedDescription.text =
                                getText(R.string.data_balance_limited_connection_description_above_api29)
                            binding.buyDataButton.setUpButton()
                            binding.buyDataButton.text = getString(R.string.open_in_settings)
                            binding.buyDataButton.setOnClickListener(
                                WifiClickListener(this@WifiConfigurationFragment, 0)
                            )

                            return
                        }
                    }
                    // Nothing follows the when, so this return changes no behaviour.
                    return
                }
                else -> Unit
            }
        }
    }
}

/** Makes a button ready for its click listener. */
private fun View.setUpButton() {
    // Only enables the view. This runs again each time the buy data button is rebound, before its
    // label and listener are set.
    isEnabled = true
}
