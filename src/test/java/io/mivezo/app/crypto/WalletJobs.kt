/*
 * Shared steps for the wallet tests. login makes a new self-custody account the way registration
 * does and returns its base address. fund and chain talk to the test server's chain through http.
 * openWallet and follow build the screens as the app starts them. await polls the main looper,
 * advancing its clock, until a value appears, and texts walks an activity's visible views to
 * collect what it shows. login must run first, because the wallet screens and the server's funding
 * both need its account and address.
 */
package io.mivezo.app.crypto

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.AccountRepository3
import app.core.BreathNodeProvider
import app.core.PrepareAccountUseCase
import app.core.WalletFactory
import com.bloxbean.cardano.client.crypto.bip39.MnemonicCode
import com.bloxbean.cardano.client.crypto.bip39.Words
import io.mivezo.app.home.FromStart
import io.mivezo.app.scan.AndroidKeyStoreStandIn
import io.mivezo.domain.did.model.AccountRegister
import io.mivezo.domain.account.usecase.LoginUseCase
import io.mivezo.domain.did.usecase.RegisterUserDidUseCase
import io.mivezo.domain.wallet.address.service.Network
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import io.mivezo.app.home.FromStart.tap

/** The wallet jobs' common start: a self-custody user logged in with a new wallet, funded on the stand-in. */
object WalletJobs {
    /** Units (policy id and hex name) of the stand-in's registry tokens, and of an NFT it doesn't list. */
    const val STUB_COIN = "5a3b5c0e5d1e6f7a8b9c0d1e2f3a4b5c6d7e8f9a0b1c2d3e4f5a6b7c53747562436f696e"
    const val NUT = "1f2e3d4c5b6a79887766554433221100ffeeddccbbaa9988776655444e7574"
    const val NFT = "aa00bb11cc22dd33ee44ff5566778899aabbccddeeff001122334455417274"

    /**
     * Creates and logs in a new self-custody account as the app's registration does it
     * (ExpertUserRegisterViewModel, once its words are confirmed); gives the account's base address.
     */
    fun login(): String {
        // Koin's global container, started when Robolectric created the application, supplies
        // every repository and use case below.
        val koin = GlobalContext.get()
        // Robolectric has no AndroidKeyStore: the app's KeyManager keeps its key in a stand-in.
        AndroidKeyStoreStandIn.install()
        // The breath-node configuration (and with it the device's country) as the splash fetches it.
        runBlocking { koin.get<BreathNodeProvider>().getBreathNodeConfiguration(true) }
        // The certificate-transparency provider the app installs once started recurses into itself on
        // Robolectric's JVM (its trust manager wraps Conscrypt's, which asks it again): taken out.
        await { java.security.Security.getProviders().firstOrNull { it.javaClass.name.startsWith("com.appmattus") } }
            .let { java.security.Security.removeProvider(it.name) }
        // Twenty-four new random words on every call, so each login makes a different wallet.
        val words = MnemonicCode.INSTANCE.createMnemonic(Words.TWENTY_FOUR).joinToString(" ")
        // The self-custody registration's steps (ExpertUserRegisterViewModel.onMnemonicValidated) that
        // make the account: its keys from the words, stored, its DID registered, logged in.
        runBlocking {
            // getOrThrow turns a failed Result into an exception, failing the test at the step
            // that broke.
            val account = koin.get<PrepareAccountUseCase>()(AccountRegister("Strong.Passphrase1".toCharArray(), words.toCharArray())).getOrThrow()
            koin.get<AccountRepository3>().storeAccount(account)
            koin.get<RegisterUserDidUseCase>()(account.keyPair().publicKey).getOrThrow()
            koin.get<LoginUseCase>()(account).getOrThrow()
        }
        // The address is derived again from the same words on mainnet. Funding and chain lookups
        // use it, so it has to be the address the app's wallet shows.
        return koin.get<WalletFactory>().createWallet(words.toCharArray(), Network.MainNet).address.bech32Address
    }

    /** Puts lovelace and native assets on the address (a transaction from the stand-in's faucet). */
    fun fund(address: String, lovelace: Long, assets: String = "[]"): JsonObject =
        http("stub/chain/fund", """{"address":"$address","lovelace":$lovelace,"assets":$assets}""")

    /** The address's state on the stand-in: registered, utxos. */
    fun chain(address: String): JsonObject = http("stub/chain/$address")

    /**
     * removePrefix lets callers pass a URL path that starts with "/", as the buy test does with a
     * page's path.
     */
    fun http(path: String, body: String? = null): JsonObject = Json.parseToJsonElement(FromStart.server(path.removePrefix("/"), body)).jsonObject

    /** The wallet screen as the app opens it (CryptoWalletActivity.launch), once its assets show. */
    fun openWallet(): Activity {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // setup takes the activity through create, start and resume.
        val wallet = Robolectric.buildActivity(CryptoWalletActivity::class.java, Intent(app, CryptoWalletActivity::class.java)).setup().get()
        // Any text containing "ADA" means the assets have loaded.
        await { texts(wallet).takeIf { "ADA" in it } }
        return wallet
    }

    /** Clicks [button] on [from] and builds the activity it starts, as the app starts it. */
    fun <T : Activity> follow(from: Activity, button: View, type: Class<T>): T {
        button.tap()
        // Polls until the shadow has recorded a started activity. nextStartedActivity consumes it,
        // so each started intent is seen once.
        val intent = await { shadowOf(from).nextStartedActivity }
        // A button that starts the wrong screen fails here, before that screen is built.
        org.junit.Assert.assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the main looper, its clock moving with the wait (the screens delay), until [value] gives non-null (about 20 s at most). */
    fun <T : Any> await(failure: () -> String = { "timed out" }, value: () -> T?): T {
        var got: T? = null
        // Each poll stores its value in got. The first argument bounds the wait at about 20 s, in
        // 50 ms steps.
        FromStart.idleUntil(20_000, Duration.ofMillis(50), 50, failure) { got = value(); got != null }
        // If the wait ends with got still null, the !! throws.
        return got!!
    }

    /** The activity's texts once [done] holds for them. */
    fun awaitTexts(activity: Activity, done: (List<String>) -> Boolean): List<String> =
        await({ "timed out on ${texts(activity)}" }) { texts(activity).takeIf(done) }

    /** The texts the activity shows. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /**
     * A depth-first walk in child order, so the list follows the layout's order.
     */
    private fun texts(view: View): List<String> = when {
        // Any view that is not VISIBLE drops its whole subtree.
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // EditTexts are TextViews too, so typed input counts. Blank texts are left out.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        else -> emptyList()
    }
}
