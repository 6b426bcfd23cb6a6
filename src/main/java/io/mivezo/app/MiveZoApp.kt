/*
 * Starts the application process: it sets up Koin injection, adjusts the security provider list,
 * runs native and APK-signature checks in the background, configures the Freshchat SDK and its
 * restore-id receiver, and installs a certificate-transparency provider. Injected properties
 * resolve lazily through `by inject()`, so they work only after Koin is initialized at the top of
 * onCreate. Two coroutines are launched on a main-thread scope that onCreate never waits for, so
 * the later synchronous steps can run before the checks and the transparency setup finish.
 */
package io.mivezo.app

import android.app.Application
import android.content.IntentFilter
import android.os.Build
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.BreathNodeProvider
import app.core.FreshchatImageLoader
import app.core.HostResultLogger
import app.core.Logger
import app.core.NetworkType
import app.core.RestoreIdReceiver
import app.core.bytesToString
import app.core.hexToBytes
import com.appmattus.certificatetransparency.cache.AndroidDiskCache
import com.appmattus.certificatetransparency.installCertificateTransparencyProvider
import com.appmattus.certificatetransparency.loglist.LogListDataSourceFactory
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatConfig
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import io.mivezo.app.core.SignatureNotFoundException
import io.mivezo.app.core.SignatureVerifier
import io.mivezo.app.security.MeatGrinder
import io.mivezo.app.security.MeatGrinderPositive
import io.mivezo.app.security.di.securityModule
import io.mivezo.common.app.di.KoinBootstrap
import io.mivezo.core.coroutines.runOnBackgroundIo
import io.mivezo.domain.wallet.model.WalletNetwork
import io.mivezo.presentation.config.BreathNodeConfigUpdater
import java.security.Security
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.conscrypt.Conscrypt
import org.koin.android.ext.android.inject

class MiveZoApp : Application() {
    /**
     * Resolved from Koin on first access, so none of these three may be read before
     * initAndroidKoin runs.
     */
    private val restoreIdReceiver : RestoreIdReceiver by inject()
    private val configRepository: BreathNodeProvider by inject()
    private val breathNodeConfigUpdater: BreathNodeConfigUpdater by inject()

    /**
     * Not cancelled anywhere here, so its coroutines can outlive onCreate for the life of the
     * process.
     */
    private val appScope = MainScope()

    override fun onCreate() {
        super.onCreate()
        // Must run first because every injected property and later Koin lookup depends on it.
        KoinBootstrap.initAndroidKoin(
            this,
            listOf(securityModule.value)
        )

        // Prefer Conscrypt as the security provider on devices below Android 10
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // A failure leaves the platform default providers in place, and startup continues.
            try {
                if (Conscrypt.isAvailable()) {
                    // Position 1 gives Conscrypt the highest priority when algorithms are looked
                    // up.
                    Security.insertProviderAt(Conscrypt.newProvider(), 1)
                }
            } catch (e: Exception) {
                Logger.warn("Failed to update security provider", e)
            }
        }

        // Each coroutineScope suspends until its background block completes, so the native check
        // finishes before signature verification begins, and both stay off the main thread.
        appScope.launch {
            coroutineScope {
                runOnBackgroundIo {
                    // Only UnsatisfiedLinkError is caught, and a failed load skips the native
                    // check instead of crashing.
                    val mgLoaded = try {
                        System.loadLibrary("native-lib")
                        true
                    } catch (e: UnsatisfiedLinkError) {
                        Logger.warn("Failed to load MG", e)
                        false
                    }
                    if (mgLoaded) {
                        try {
                            // A normal return is logged as positive with a MeatGrinderPositive
                            // instance, and any exception is logged as negative.
                            MeatGrinder.check()
                            Logger.warn("MG Positive", MeatGrinderPositive())
                        } catch (e: Exception) {
                            Logger.log("MG Negative")
                        }
                    }
                }
            }
            coroutineScope {
                runOnBackgroundIo {
                    try {
                        // Only SignatureNotFoundException is handled here, so other exceptions
                        // propagate into the coroutine.
                        SignatureVerifier.verifyApk(applicationContext)
                    } catch (e: SignatureNotFoundException) {
                        Logger.warn("Failed runtime check - 16", e)
                    }
                }
            }
        }

        Freshchat.getInstance(applicationContext).init(
            FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY").apply {
                domain = "msdk.eu.freshchat.com"
                isGallerySelectionEnabled = true
                isCameraCaptureEnabled = false
                isResponseExpectationEnabled = true
                isUserEventsTrackingEnabled = false
                isTeamMemberInfoVisible = true
            }
        )

        Freshchat.setImageLoader(FreshchatImageLoader(this))

        val filter = IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated")
        // The receiver gets restore-id broadcasts sent through LocalBroadcastManager and is
        // unregistered in onTerminate.
        LocalBroadcastManager.getInstance(this).registerReceiver(restoreIdReceiver, filter)

        // Create and destroy a WebView once during startup
        try {
            WebView(this).destroy()
        } catch (e: Exception) {
            Logger.warn("MiveZoApp configFreshChat", e)
        }

        // Sets the process-wide default before later components such as the config updater read
        // it.
        NetworkType.default = WalletNetwork.MainNet

        appScope.launch {
            val breathNodeResolverUrl = bytesToString(hexToBytes("68747470733a2f2f6272656174686e6f64652e636f6d2f")).normalizeUrl().removeSuffix("/")
            val configUrl = bytesToString(hexToBytes("68747470733a2f2f646f776e6c6f6164732e776f726c646d6f62696c652e636f2e747a2f")).normalizeUrl().removeSuffix("/")
            val cdpUrl = bytesToString(hexToBytes("68747470733a2f2f6364702e776f726c646d6f62696c652e776f726c64")).normalizeUrl().removeSuffix("/")
            val heimdallrUrl = bytesToString(hexToBytes("68747470733a2f2f6865696d64616c6c722e776f726c646d6f62696c652e776f726c64")).normalizeUrl().removeSuffix("/")
            val alchemyPayUrl = bytesToString(hexToBytes("68747470733a2f2f6f70656e6170692e616c6368656d797061792e6f72672f")).normalizeUrl().removeSuffix("/")

            // The fetch runs on IO, and getOrNull turns a failure into null, so the provider is
            // still installed with only the fixed hosts.
            val breathNodeConfig = runOnBackgroundIo {
                configRepository.getBreathNodeConfiguration(false)
            }.getOrNull()

            val logListService = LogListDataSourceFactory.createLogListService(
                baseUrl = "https://www.gstatic.com/ct/log_list/v3/"
            )
            // Each unary plus adds a host pattern that the transparency checks apply to.
            installCertificateTransparencyProvider {
                logger = HostResultLogger()

                +breathNodeResolverUrl

                +configUrl
                +cdpUrl
                +heimdallrUrl
                +alchemyPayUrl

                breathNodeConfig?.let { bn1 ->
                    val breathNodeUrl = bn1.url.normalizeUrl().removeSuffix("/")
                    val didUrl = bn1.didResolver.removeSuffix("/{did}")
                    val didHost = didUrl.toHttpUrlOrNull()?.host
                    +breathNodeUrl
                    if (didHost != null) {
                        +didHost
                    }
                }
                // Caches the downloaded log list on disk between runs.
                diskCache = AndroidDiskCache(this@MiveZoApp)
                setLogListService(logListService)
            }
        }

        try {
            // Both failure cases are only logged, so devices without Play Services still start.
            ProviderInstaller.installIfNeeded(this)
        } catch (e: GooglePlayServicesRepairableException) {
            Logger.warn("Failed to update security provider", e)
        } catch (e: GooglePlayServicesNotAvailableException) {
            Logger.warn("Failed to update security provider", e)
        }

        // Runs last, after Koin and the default network are set.
        breathNodeConfigUpdater.start()
    }

    override fun onTerminate() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(restoreIdReceiver)
        super.onTerminate()
    }

    // Strips the scheme so the value can be used as a host pattern
    private fun String.normalizeUrl(): String {
        return removePrefix("https://").removePrefix("http://")
    }
}
