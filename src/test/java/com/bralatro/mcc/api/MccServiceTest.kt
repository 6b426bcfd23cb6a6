package com.bralatro.mcc.api

import android.Manifest
import android.os.Looper
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import io.mivezo.app.scan.idleUntil
import io.mivezo.app.scan.stub
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

/**
 * The measurement SDK on a phone with one SIM: its service schedules its work; the settings check
 * reads the stand-in's profile, whose script the script worker then runs against the stand-in,
 * and the flushing worker sends the queued events, which the stand-in reads back.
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
        assertTrue(idleUntil(90_000) {
            Aptus.getNumberOfQueuedEvents(app) > 0 &&
                work.getWorkInfosForUniqueWork("com.bralatro.mcc.api.workers.ScriptWorker").get().none { it.state == WorkInfo.State.RUNNING }
        })
        val queued = Aptus.getNumberOfQueuedEvents(app)
        assertTrue(run("DataFlushingWorker"))

        assertTrue(idleUntil { Aptus.getNumberOfQueuedEvents(app) == 0 })
        val received = stub("mcccollection/events").jsonArray.drop(events).map { it.jsonObject["eventType"]!!.jsonPrimitive.content }
        assertEquals(received.toString(), queued, received.size)
    }
}
