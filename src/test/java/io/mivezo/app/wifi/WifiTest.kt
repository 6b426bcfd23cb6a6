/*
 * Walks a newly signed-up user from the home screen's connectivity card to the premium Wi-Fi
 * button, then checks the network suggestion the app hands to the system's add-networks screen.
 * Before the app starts, serviceClass posts a service class to the server named by the
 * mivezo.server.url system property, so the device begins on the portal class. tearDown posts
 * PREMIUM back and stops Koin. The suggested enterprise configuration is compared with the CA
 * certificate in the app's assets and with the DID of the user's ProfileRepository profile.
 */
package io.mivezo.app.wifi

import android.content.Intent
import android.net.wifi.WifiNetworkSuggestion
import android.provider.Settings
import android.view.View
import app.core.ProfileRepository
import io.mivezo.app.R
import io.mivezo.app.home.FromStart
import io.mivezo.app.home.MainActivity
import io.mivezo.app.home.fragment.HomeFragment
import io.mivezo.app.wifi.fragment.WifiConfigurationFragment
import java.net.HttpURLConnection
import java.net.URL
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import io.mivezo.app.home.FromStart.tap

/** The premium Wi-Fi set up from the home's connectivity card: the user's CSR signed by the network's CA. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class WifiTest {

    /**
     * Posts {"service_class": value} as JSON to stub/config under the server URL. The property is
     * joined to the path with no separator, so it must end with a slash. Reading the input stream
     * is what sends the request and waits for the reply, and an error status throws there.
     */
    private fun serviceClass(value: String) = (URL(System.getProperty("mivezo.server.url") + "stub/config").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write("""{"service_class":"$value"}""".toByteArray()) }
        inputStream.readBytes()
    }

    @After
    fun tearDown() {
        // Puts the server back to the premium class after each test, whatever the test set it to.
        serviceClass("PREMIUM")
        stopKoin()
    }

    @Test
    fun thePremiumWifiIsConfiguredWithTheSignedCertificate() {
        // The device is on the network's public Wi-Fi.
        serviceClass("PORTAL")
        FromStart.startDevice()
        FromStart.signUp("KE")
        val app = RuntimeEnvironment.getApplication()
        // setup() takes MainActivity through create, start and resume, so its HomeFragment is
        // attached to R.id.container before the cards are read.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("PAPER_WALLET_LOGIN", false)).setup().get()
        val cards = (main.supportFragmentManager.findFragmentById(R.id.container) as HomeFragment).binding.recyclerView
        // The connectivity card appears only after the home list is filled, so the looper is idled
        // until it is visible. The assert fails if idleUntil reports that it never showed.
        assertTrue(FromStart.idleUntil { cards.findViewById<View>(R.id.connectivityCardView)?.visibility == View.VISIBLE })
        cards.findViewById<View>(R.id.connectivityCardView).tap()
        // Under Robolectric, tapping the card only records the intent it started. The test builds
        // WifiConfigurationActivity from that intent itself.
        val started = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(WifiConfigurationActivity::class.java, started).setup().get()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container) as WifiConfigurationFragment
        assertTrue(FromStart.idleUntil { screen.binding.premiumWifiButton.visibility == View.VISIBLE })

        screen.binding.premiumWifiButton.tap()
        var intent: Intent? = null
        // The system's add-networks screen gets the premium network with the user's certificate, issued by the CA the app holds.
        assertTrue(FromStart.idleUntil {
            // Drains every intent started since the last check and keeps the first that opens the
            // add-networks screen. Other activities started along the way are skipped, and the
            // sequence ends when nextStartedActivity returns null.
            intent = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Settings.ACTION_WIFI_ADD_NETWORKS }
            intent != null
        })
        // The extra must hold exactly one suggestion; single() throws on zero or several.
        val suggestion = intent!!.getParcelableArrayListExtra(Settings.EXTRA_WIFI_NETWORK_LIST, WifiNetworkSuggestion::class.java)!!.single()
        val enterprise = suggestion.enterpriseConfig!!
        val ca = app.assets.open("ca.crt").use { CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate }
        // WifiConfiguration keeps a plain-text SSID inside double quotes, hence the escaped quotes
        // in the expected value.
        assertEquals("\"Acme Premium\"", suggestion.wifiConfiguration.SSID)
        assertEquals(ca, enterprise.caCertificate)
        // verify throws, and so fails the test, unless the client certificate was signed with the
        // CA's key.
        enterprise.clientCertificate.verify(ca.publicKey)
        val did = GlobalContext.get().get<ProfileRepository>().getProfile()!!.did
        // The subject's distinguished name must end with the user's DID as its common name.
        assertTrue(enterprise.clientCertificate.subjectX500Principal.name.endsWith("CN=$did"))
    }
}
