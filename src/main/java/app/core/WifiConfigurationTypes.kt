package app.core

import java.security.PrivateKey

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
