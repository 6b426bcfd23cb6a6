package app.core

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiEnterpriseConfig
import android.net.wifi.WifiNetworkSuggestion
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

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
