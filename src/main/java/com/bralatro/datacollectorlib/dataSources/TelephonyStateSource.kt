/*
 * Reads one SIM's operator and subscription details into a SimDetails and can repeat that read on
 * a background coroutine; startListeners keeps the Job in job so that stopListeners can cancel it,
 * and readSimDetails also works when called on its own.
 */
package com.bralatro.datacollectorlib.dataSources

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.SubscriptionManager
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import app.core.SimDetails
import app.core.SimTelephony
import com.bralatro.datacollectorlib.SimIdentifier
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TelephonyStateSource(
    private val context: Context,
    private val simIdentifier: SimIdentifier
) {
    private var job: Job? = null
    
    @Keep
    fun startListeners() {
        // poll the SIM details every 5 seconds until the job is cancelled
        job = GlobalScope.launch {
            // isActive turns false once stopListeners cancels the job, and delay throws on
            // cancellation outside the try, so the loop ends within one 5000 ms wait.
            while (isActive) {
                try {
                    readSimDetails()
                } catch (e: Throwable) {}
                delay(5000L)
            }
        }
    }

    @Keep
    fun stopListeners() {
        job?.cancel(null)
    }

    @SuppressLint("MissingPermission")
    fun readSimDetails(): SimDetails {
        // Fields keep the SimDetails(0) defaults when SimTelephony has no instance or any
        // Exception is thrown, so callers get a partly filled object instead of an exception.
        val result = SimDetails(0)
        try {
            val st = SimTelephony.getInstance(context, simIdentifier)
            if (null != st) {
                result.operatorName = st.telephonyManager.networkOperatorName
                val sdk = Build.VERSION.SDK_INT
                val mgr = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
                result.maxSubscriptions = mgr.activeSubscriptionInfoCountMax
                val v0 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                // Carrier name, country ISO and the embedded flag need READ_PHONE_STATE; without
                // it only the operator name and the maximum subscription count are filled.
                if (v0 == PackageManager.PERMISSION_GRANTED) {
                    val info = mgr.getActiveSubscriptionInfo(st.slotIndex)
                    result.countryIso = info.countryIso
                    result.carrierName = info.carrierName
                    if (sdk >= Build.VERSION_CODES.P) result.embedded = info.isEmbedded
                }
            }
        } catch (e: Exception) {}
        return result
    }
}
