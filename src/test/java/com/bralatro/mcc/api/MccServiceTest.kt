package com.bralatro.mcc.api

import android.Manifest
import android.net.LinkProperties
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import io.mivezo.app.home.FromStart
import io.mivezo.app.scan.idleUntil
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.serialization.json.JsonNull
import io.mivezo.app.scan.stub
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

/**
 * The measurement SDK on a phone with one SIM on a connected mobile network: its service schedules
 * its work; the settings check reads the stand-in's profile, whose speed test the script worker then
 * runs against the stand-in (ping, download, upload), and the flushing worker sends the queued
 * events, with what the test measured and the MSISDN the app gave the SDK, which the stand-in reads back.
 */
@RunWith(RobolectricTestRunner::class)
class MccServiceTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theServiceRunsTheScriptOfItsRemoteSettingsAndFlushesTheEvents() {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET)
        shadowOf(app.getSystemService(SubscriptionManager::class.java))
            .setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo())
        val telephony = app.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setSimOperator("00101")
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony)
        // The device's part: a connected mobile network, whose availability reaches each network
        // callback the SDK registers, as a phone's connectivity service tells it.
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val mobile = app.getSystemService(ConnectivityManager::class.java).activeNetwork!!
        val connected = ShadowNetworkCapabilities.newInstance().also { caps ->
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED, NetworkCapabilities.NET_CAPABILITY_FOREGROUND).forEach { shadowOf(caps).addCapability(it) }
        }
        connectivity.setNetworkCallbacksEnabled(true)
        connectivity.setNetworkCapabilities(mobile, connected)
        // The network's DNS server: it answers a query of one question (its header's count) after 100 ms, and any
        // other with a format error, as a server does; the tests time their lookups with it.
        val dns = DatagramSocket(53, InetAddress.getLoopbackAddress())
        thread(isDaemon = true) {
            val q = ByteArray(512)
            while (!dns.isClosed) runCatching {
                val asked = DatagramPacket(q, 512).also { dns.receive(it) }
                val code = if (q[4].toInt() == 0 && q[5].toInt() == 1) 0x80 else 0x81
                Thread.sleep(100)
                dns.send(DatagramPacket(byteArrayOf(q[0], q[1], 0x81.toByte(), code.toByte()), 4, asked.socketAddress))
            }
        }
        connectivity.setLinkProperties(mobile, LinkProperties().apply { addDnsServer(InetAddress.getLoopbackAddress()) })
        val told = HashSet<ConnectivityManager.NetworkCallback>()
        fun tellCallbacks() { if (told.addAll(connectivity.networkCallbacks)) connectivity.setNetworkCapabilities(mobile, connected) }
        // The MSISDN the app gives the SDK, as the scan map does: characters 11 to 42 of the user's DID.
        val msisdn = "did:space:z6MkhaXgBZDvotDkL5257faiztiGiC2QtKLGpbnnEGta2doK".substring(11, 43)
        MccService.setMsisdn(app, msisdn)
        val events = stub("mcccollection/events").jsonArray.size

        Robolectric.buildService(MccService::class.java).create().startCommand(0, 1)
        val work = WorkManager.getInstance(app)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        fun run(worker: String) = work.getWorkInfosForUniqueWork("com.bralatro.mcc.api.workers.$worker").get()
            .filter { it.state == WorkInfo.State.ENQUEUED }.onEach {
                driver.setAllConstraintsMet(it.id)
                driver.setInitialDelayMet(it.id)
                shadowOf(Looper.getMainLooper()).idle()
            }.isNotEmpty()

        assertTrue(run("SettingsCheckWorker"))
        assertTrue(run("ScriptWorker"))
        // The tests time their samples on the device's clock (SystemClock), which here moves only with the main looper's;
        // it is moved on with real time, as a device's goes on while the test's threads send and receive in real time
        // (a fixed step a round falls behind them on a loaded machine, and a test's samples then seem to take no time).
        val realStart = System.nanoTime()
        val clockStart = SystemClock.uptimeMillis()
        assertTrue(FromStart.idleUntil(90_000) {
            val behind = clockStart + (System.nanoTime() - realStart) / 1_000_000 - SystemClock.uptimeMillis()
            if (behind > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind))
            tellCallbacks()
            Aptus.getNumberOfQueuedEvents(app) > 0 &&
                work.getWorkInfosForUniqueWork("com.bralatro.mcc.api.workers.ScriptWorker").get().none { it.state == WorkInfo.State.RUNNING }
        })
        val queued = Aptus.getNumberOfQueuedEvents(app)
        assertTrue(run("DataFlushingWorker"))

        assertTrue(idleUntil { Aptus.getNumberOfQueuedEvents(app) == 0 })
        val received = stub("mcccollection/events").jsonArray.drop(events).map { it.jsonObject }
        dns.close()
        assertEquals(received.toString(), queued, received.size)
        val speedTest = received.single { it["eventType"]!!.jsonPrimitive.content == "SPEEDTEST" }
        assertEquals(msisdn, speedTest["msisdn"]!!.jsonPrimitive.content)
        val measured = speedTest["eventSpeedtest"]!!.jsonObject
        fun long(key: String) = measured[key]!!.jsonPrimitive.long
        assertEquals(System.getProperty("mivezo.server.url") + "sdk/ping", measured["pingUrl"]!!.jsonPrimitive.content)
        assertEquals(JsonNull, measured["pingErrorCode"])
        assertTrue(measured.toString(), long("pingDnsTime") > 0)
        assertTrue(measured.toString(), long("totalDownloaded") > 0 && long("downlinkRateAvg") > 0 && long("totalUploaded") > 0 && long("uplinkRateAvg") > 0)
    }
}
