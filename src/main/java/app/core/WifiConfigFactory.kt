package app.core

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiEnterpriseConfig
import android.net.wifi.WifiNetworkSuggestion
import java.security.PrivateKey
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/** The user's client key and the certificate (PEM) the network service signed for it. */
data class UserCertificate(val userKey: PrivateKey, val cert: String)

/** A CSR (PEM) of [did] and the private key it was made with. */
class SigningRequestResult(val did: String, val privateKey: PrivateKey, val pem: String)

/** Told how a Wi-Fi configuration ended. */
interface WifiConfigurationListener {
    fun onClose()
}

/** Why a Wi-Fi configuration failed, by the Android version's path. */
sealed class WifiConfigurationError
class WifiBelowApi29Exception(@JvmField val exception: Exception) : WifiConfigurationError()
object WifiBelowApi29UnknownError : WifiConfigurationError()
class WifiApi29Error : WifiConfigurationError()
object WifiApi29UnknownError : WifiConfigurationError()
class WifiApi30SuggestionStatus(@JvmField val status: Int) : WifiConfigurationError()
class WifiApi30Exception(@JvmField val exception: Exception) : WifiConfigurationError()

/** EAP-TLS enterprise configuration of the premium Wi-Fi from the user's signed certificate. */
object WifiConfigFactory {

    private fun enterpriseConfig(context: Context, configuration: WifiConfiguration2): WifiEnterpriseConfig {
        val certificates = CertificateFactory.getInstance("X.509")
        val caCertificate = context.assets.open(configuration.caCertAssetName)
            .use { certificates.generateCertificate(it) as X509Certificate }
        val userCertificate = certificates
            .generateCertificate(configuration.userCertificate.cert.byteInputStream()) as X509Certificate
        return WifiEnterpriseConfig().apply {
            eapMethod = WifiEnterpriseConfig.Eap.TLS
            identity = configuration.did
            caCertificate(caCertificate)
            domainSuffixMatch = configuration.domainServerName
            setClientKeyEntry(configuration.userCertificate.userKey, userCertificate)
        }
    }

    private fun WifiEnterpriseConfig.caCertificate(certificate: X509Certificate) {
        caCertificate = certificate
    }

    @Suppress("DEPRECATION")
    fun toWifiConfiguration(context: Context, configuration: WifiConfiguration2): WifiConfiguration =
        WifiConfiguration().apply {
            SSID = "\"${configuration.ssid}\""
            allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP)
            allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X)
            enterpriseConfig = enterpriseConfig(context, configuration)
        }

    fun toNetworkSuggestion(context: Context, configuration: WifiConfiguration2): WifiNetworkSuggestion =
        WifiNetworkSuggestion.Builder()
            .setSsid(configuration.ssid)
            .setWpa2EnterpriseConfig(enterpriseConfig(context, configuration))
            .build()
}
