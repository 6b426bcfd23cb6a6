/*
 * Wraps an RSA key pair kept in the Android Keystore to encrypt bytes into hex strings and decrypt
 * those strings back to bytes. The keystore is loaded lazily on the first encrypt or decrypt call,
 * and a key pair is generated under the fixed alias only when that alias is absent. Later runs
 * reuse the stored pair. Both cipher methods are synchronized on the instance and pass the same
 * OAEP spec, so output from encrypt is what decrypt accepts.
 */
package io.mivezo.crypto.keystore

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.core.KeyCipher
import app.core.Logger3
import app.core.Logger3.DEFAULT as Logger3
import app.core.toHex
import app.core.unhex
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.spec.MGF1ParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import kotlin.LazyThreadSafetyMode

class KeyManager(private val context: Context) : KeyCipher {

    private val keyStore: KeyStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        try {
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
            keyStore.load(null)
            // Generation runs inside the lazy initializer, so it happens at most once per
            // successful initialization.
            if (!keyStore.containsAlias(KEY_ALIAS))
                try {
                    generateKeyPair()
                } catch (e: Exception) {
                    Logger3.error("Failed to generate key pair", e)
                    // Rethrowing leaves the lazy value unset, so the next access runs the whole
                    // initializer again.
                    throw e
                }
            keyStore
        } catch (e: Exception) {
            Logger3.error("Failed initialize keyStore", e)
            throw e
        }
    }

    @Synchronized
    override fun encrypt(data: ByteArray): String {
        // Only the public key from the stored certificate is needed to encrypt.
        val publicKey = keyStore.getCertificate(KEY_ALIAS).publicKey
        val cipher = Cipher.getInstance(ENC_FORMAT)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey, oaepSpec)
        return cipher.doFinal(data).toHex()
    }

    @Synchronized
    override fun decrypt(encrypted: String): ByteArray {
        val privateKey = try {
            keyStore.getKey(KEY_ALIAS, null) as PrivateKey
        } catch (e: Exception) {
            throw e
        }
        val cipher = Cipher.getInstance(ENC_FORMAT)
        cipher.init(Cipher.DECRYPT_MODE, privateKey, oaepSpec)
        // The input must be the hex text that encrypt produced, since unhex turns it back into the
        // raw RSA ciphertext.
        return cipher.doFinal(encrypted.unhex())
    }

    private fun generateKeyPair() {
        val keyGenParameterSpec = KeyGenParameterSpec.Builder(KEY_ALIAS, (KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT))
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP)
            .setKeySize(3072)
            .setUserAuthenticationRequired(false)
            .apply {
                // Enable StrongBox if supported
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && context.packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)) {
                    // With StrongBox the key size drops from 3072 to 2048. For example, a device
                    // on API 28 with the StrongBox feature gets a 2048-bit hardware-backed key,
                    // and any other device keeps 3072.
                    setIsStrongBoxBacked(true)
                    setKeySize(2048)
                }
            }
            .build()
        val keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEYSTORE)
        keyPairGenerator.initialize(keyGenParameterSpec)
        keyPairGenerator.generateKeyPair()
    }

    private companion object {

        private const val ANDROID_KEYSTORE = "AndroidKeyStore"

        private const val KEY_ALIAS = "KEY_ALIAS"

        private const val ENC_FORMAT = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"

        /**
         * Both init calls use this spec, which fixes SHA-256 as the OAEP digest and SHA-1 inside
         * MGF1 instead of relying on the provider's defaults.
         */
        private val oaepSpec = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT)
    }

}
