package io.mivezo.app.home

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import androidx.lifecycle.SavedStateHandle
import app.core.DeviceRepository
import app.core.UiState
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.sessions.SessionLifecycleService
import io.mivezo.domain.custody.model.copy
import io.mivezo.presentation.custody.register.viewmodel.CustodyServiceRegisterViewModel
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.UUID
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the jobs of the home part need from the start under Robolectric: what a device gives
 * (Firebase's start by its content provider, the sessions service's binder, the Android keystore)
 * and a user who signed up in the app against the stand-in.
 */
object FromStart {

    /** What would have crashed the app on a device: the exceptions no code caught. */
    private val crashes = Collections.synchronizedList(ArrayList<Throwable>())

    /** Runs the main looper until [done] or about 10 s pass (IO runs on other threads meanwhile). */
    fun idleUntil(done: () -> Boolean): Boolean {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            crashes.firstOrNull()?.let { throw AssertionError("the app crashed", it) }
            if (done()) return true
            Thread.sleep(25)
        }
        return false
    }

    /** Starts Firebase as the manifest's provider does on a device; Robolectric runs no provider by itself. */
    fun startDevice() {
        // As on a device, where the runtime's handler ends the app (Crashlytics passes crashes on to it).
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        Security.addProvider(TestAndroidKeyStore)
        val app = RuntimeEnvironment.getApplication()
        val sessions = Robolectric.setupService(SessionLifecycleService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, SessionLifecycleService::class.java),
            sessions.onBind(Intent(app, SessionLifecycleService::class.java)),
        )
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "io.mivezo.app.firebaseinitprovider")
    }

    /** Signs a new user up with the app's custody registration and logs them in, in [country]. */
    fun signUp(country: String): String {
        val koin = GlobalContext.get()
        koin.get<DeviceRepository>().setCountryCode(country)
        val username = "user" + UUID.randomUUID().toString().take(8)
        val register = koin.get<CustodyServiceRegisterViewModel> { parametersOf(SavedStateHandle()) }
        register.updateRegisterData { it.copy(username = username.toCharArray(), password = "135790".toCharArray()) }
        register.completeRegistration()
        check(idleUntil { register.registrationStateFlow.value.let { it != null && it !is UiState.Loading } })
        check(register.registrationStateFlow.value is UiState.Success) { "${register.registrationStateFlow.value}" }
        return username
    }

    /** The device's keystore: keys kept in memory, under the alias their KeyGenParameterSpec names. */
    private object TestAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "Android keystore for tests") {
        private fun readResolve(): Any = TestAndroidKeyStore
        val keyPairs: MutableMap<String, KeyPair> = Collections.synchronizedMap(LinkedHashMap())

        init {
            putService(object : Service(this, "KeyStore", "AndroidKeyStore", "KeyStoreSpi", null, null) {
                override fun newInstance(constructorParameter: Any?) = Store()
            })
            putService(object : Service(this, "KeyPairGenerator", "RSA", "KeyPairGeneratorSpi", null, null) {
                override fun newInstance(constructorParameter: Any?) = Generator()
            })
        }

        class Generator : KeyPairGeneratorSpi() {
            private var spec: KeyGenParameterSpec? = null
            override fun initialize(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()
            override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
                spec = params as KeyGenParameterSpec
            }
            override fun generateKeyPair(): KeyPair {
                val spec = requireNotNull(spec)
                val generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign")
                generator.initialize(spec.keySize.takeIf { it > 0 } ?: 2048)
                return generator.generateKeyPair().also { keyPairs[spec.keystoreAlias] = it }
            }
        }

        class PublicKeyCertificate(private val key: PublicKey) : Certificate("X.509") {
            override fun getEncoded(): ByteArray = key.encoded
            override fun verify(key: PublicKey?) = Unit
            override fun verify(key: PublicKey?, sigProvider: String?) = Unit
            override fun toString() = "certificate of $key"
            override fun getPublicKey() = key
        }

        class Store : KeyStoreSpi() {
            override fun engineGetKey(alias: String, password: CharArray?): Key? = keyPairs[alias]?.private
            override fun engineGetCertificateChain(alias: String) = engineGetCertificate(alias)?.let { arrayOf(it) }
            override fun engineGetCertificate(alias: String): Certificate? = keyPairs[alias]?.public?.let(::PublicKeyCertificate)
            override fun engineGetCreationDate(alias: String) = Date()
            override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
                throw UnsupportedOperationException()
            override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
                throw UnsupportedOperationException()
            override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
            override fun engineDeleteEntry(alias: String) {
                keyPairs.remove(alias)
            }
            override fun engineAliases() = Collections.enumeration(keyPairs.keys.toList())
            override fun engineContainsAlias(alias: String) = alias in keyPairs
            override fun engineSize() = keyPairs.size
            override fun engineIsKeyEntry(alias: String) = alias in keyPairs
            override fun engineIsCertificateEntry(alias: String) = false
            override fun engineGetCertificateAlias(cert: Certificate): String? = null
            override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
            override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        }
    }
}
