// STAND-IN for Android's key store provider ("AndroidKeyStore"), which Robolectric doesn't have:
// the app's KeyManager keeps its RSA key pair here, in memory, for the length of the test run.
package io.mivezo.app.scan

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.math.BigInteger
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

/**
 * Store and Generator share the one entries map, so a pair that Generator makes can be read
 * through any KeyStore instance opened on this provider. Nothing here clears the map, so entries
 * last for the process, and a new key under the same alias replaces the old one.
 */
internal object AndroidKeyStoreStandIn {
    /**
     * Maps each alias to its private key and its single certificate; the public key can be reached
     * only through that certificate.
     */
    private val entries = mutableMapOf<String, Pair<PrivateKey, Certificate>>()

    fun install() {
        // The provider is added only when none is registered under this name, so each test may
        // call install and repeat calls do nothing.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "in-memory stand-in") {
            init {
                // The JCA makes instances of Store and Generator by reflection from these class
                // names, so both need public no-argument constructors.
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyPairGenerator.RSA", Generator::class.java.name)
            }
        })
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.first
        /**
         * The chain has one entry, the stored certificate, or the result is null for an unknown
         * alias.
         */
        override fun engineGetCertificateChain(alias: String) = entries[alias]?.let { arrayOf(it.second) }
        override fun engineGetCertificate(alias: String) = entries[alias]?.second
        override fun engineGetCreationDate(alias: String) = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Needs a private key and a non-null chain; only the chain's first certificate is
            // kept, and any entry under the alias is overwritten.
            entries[alias] = key as PrivateKey to chain!!.first()
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { entries.remove(alias) }
        /**
         * Enumerates a copy of the aliases, so deleting entries while iterating does not disturb
         * the enumeration.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in entries
        override fun engineSize() = entries.size
        override fun engineIsKeyEntry(alias: String) = alias in entries
        override fun engineIsCertificateEntry(alias: String) = false
        /**
         * Returns the first alias whose stored certificate equals the given one, or null.
         */
        override fun engineGetCertificateAlias(cert: Certificate) = entries.entries.firstOrNull { it.value.second == cert }?.key
        /**
         * Storing and loading do nothing because entries exist only in memory, so a call such as
         * load(null) succeeds and changes nothing.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /**
     * Makes an RSA pair (of the spec's size, at most 2048 bits to keep runs quick) and keeps it
     * under the spec's alias with a self-signed certificate.
     */
    class Generator : KeyPairGeneratorSpi() {
        private var alias = ""
        private var size = 2048

        /**
         * Initializing with a size alone leaves the alias as it was.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) { size = keysize }
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Accepts only a KeyGenParameterSpec, and any other spec fails the cast; its alias
            // decides where generateKeyPair stores the pair.
            alias = (params as KeyGenParameterSpec).keystoreAlias
            size = params.keySize
        }

        override fun generateKeyPair(): KeyPair {
            // Names the JDK's SunRsaSign provider, so the pair never comes from this provider's
            // own Generator. A 4096-bit request is cut to 2048 bits, and a 1024-bit request is
            // kept.
            val pair = KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(minOf(size, 2048)) }.generateKeyPair()
            val name = X500Name("CN=$alias")
            // Subject and issuer are the same CN=alias name, the serial is 1, the validity runs
            // from now for one day (86,400,000 ms), and the new private key signs it, so the
            // certificate is self-signed.
            val holder = JcaX509v3CertificateBuilder(name, BigInteger.ONE, Date(), Date(System.currentTimeMillis() + 86_400_000L), name, pair.public)
                .build(JcaContentSignerBuilder("SHA256withRSA").build(pair.private))
            // The entry is stored before the pair is returned, so Store finds the key under the
            // alias as soon as generation ends.
            entries[alias] = pair.private to JcaX509CertificateConverter().getCertificate(holder)
            return pair
        }
    }
}
