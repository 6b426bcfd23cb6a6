/*
 * Picks which SIM subscriptions cell data is collected on and wraps each chosen one in a
 * SimTelephony held in a shared map keyed by SimIdentifier. The companion's initialize reads the
 * service meta-data and sets up logging. It then resolves the subscription ids of slots 0 and 1,
 * finds the default data and voice slots, and applies the data-SIM-only and competitor-SIM
 * settings to build a PRIMARY and at most one SECONDARY instance. getInstance2 and getAllInstances
 * build the map lazily under one shared lock. Each instance then serves service state, cell info
 * refresh results pushed to its PublishSubject, and phone state listening for its own
 * subscription, using reflection on older API levels with most failures turned into -1 or null.
 */
package app.core

import com.bralatro.mcc.api.tools.BralatroLogger
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.CellInfo
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.util.Log
import com.bralatro.datacollectorlib.SimIdentifier
import io.reactivex.rxjava3.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/**
 * Built only by initialize; on API 24 and above telephonyManager is already bound to the chosen
 * subscription, so every instance method below acts on that one SIM.
 */
class SimTelephony(
    @JvmField
    val telephonyManager: TelephonyManager,
    @JvmField
    val subId:Int,
    val slotIndex:Int,
    @JvmField
    val dataSimOnly: Boolean,
    @JvmField
    val simIdentifier: SimIdentifier,
    var collectionAllowed: Boolean) {

    @JvmField
    val cellInfoPending = false
    @JvmField
    val cellInfoFailed = false
    /**
     * Receives one Boolean from each requestCellInfo path; a PublishSubject delivers only to
     * observers subscribed at that moment, so callers must subscribe before requesting or the
     * value is lost.
     */
    val resultSubject: PublishSubject<Boolean> = PublishSubject.create()
    companion object SimUtils {
        // Rebuilt as a whole by initialize, which clears it first; it ends up holding PRIMARY
        // alone, PRIMARY plus SECONDARY, or nothing when collection is not allowed.
        @JvmField
        val instances = ConcurrentHashMap<SimIdentifier, SimTelephony>()
        // Held by getAllInstances and getInstance2 around initialize, so the clear-and-rebuild of
        // instances does not run twice at once from those paths.
        val lock = Object()
        // Slot (0 or 1) of the default data SIM, written by initialize and read by
        // isCollectionEnabled; it stays -1 until initialize gets past the empty-slot check.
        var dataAccessSim = -1
        var voiceAccessSim = -1

        // Initializes only when the map is empty, so if initialize leaves it empty (both slots
        // empty or collection not allowed) every call repeats the full setup. A copy is returned
        // so callers can iterate while the map is rebuilt.
        fun getAllInstances(context: Context): ArrayList<SimTelephony> {
            synchronized(lock) {
                if (instances.isEmpty()) {
                    initialize(context)
                }
                return ArrayList(instances.values)
            }
        }

        // Uses the public per-slot lookup on API 34 and above, otherwise the hidden getSubId
        // through reflection, read first as an int array and then as a long array. -1 marks an
        // empty slot in initialize, while -2 survives only if an exception escapes and then counts
        // as occupied.
        fun getSimId(slotId: Int): Int {
            var id = -2
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    id = SubscriptionManager.getSubscriptionId(slotId)
                } else {
                    id = getSubIdBySlot(slotId)
                    if (id < 0) id = getSubIdBySlotLong(slotId)
                    // Maps Integer.MAX_VALUE to -1 so initialize treats that slot as empty.
                    if (id == Integer.MAX_VALUE) id = -1
                }
            } catch (ex: Exception) {
                BralatroLogger.getInstance().log("BralatroTelephonyManager", "Could not get simId for slot $slotId")
            }
            return id
        }

        /** [getInstance2] under the name the SDK's collectors call it by. */
        fun getInstance(context: Context, identifier: SimIdentifier): SimTelephony? = getInstance2(context, identifier)

        // Double-checked lookup: the unlocked read is possible because the map is concurrent, and
        // the second read under the lock keeps a waiting thread from rebuilding a map another
        // thread has just filled. A miss after initialize, such as SECONDARY when only one SIM is
        // collected, returns null.
        fun getInstance2(context: Context, identifier: SimIdentifier):SimTelephony? {
            var h = instances[identifier]
            if (h != null)
                return h
            else {
                synchronized(lock) {
                    h = instances[identifier]
                    if (h == null) {
                        initialize(context)
                        h = instances[identifier]
                    }
                    return h
                }
            }
        }

        // Calls the hidden static getSubId(int) and takes the first element of the returned array
        // as the subscription id. Any failure, including a different array type or an empty array,
        // gives -1, which makes getSimId try getSubIdBySlotLong next.
        fun getSubIdBySlot(slotIndex: Int): Int {
            return try {
                val clazz = Class.forName("android.telephony.SubscriptionManager")
                val method = clazz.getMethod("getSubId", Int::class.javaPrimitiveType)
                val obj = method.invoke(null, slotIndex)
                val subscriptions = obj as IntArray
                "${subscriptions[0]}".toInt()
            } catch (e: Exception) {
                -1
            }
        }

        // Same lookup for a long array result; the value is narrowed through its decimal string,
        // so a long outside the Int range throws and yields -1.
        fun getSubIdBySlotLong(slotIndex: Int): Int {
            return try {
                val clazz = Class.forName("android.telephony.SubscriptionManager")
                val method = clazz.getMethod("getSubId", Int::class.javaPrimitiveType)
                val obj = method.invoke(null, slotIndex)
                val subscriptions = obj as LongArray
                "${subscriptions[0]}".toInt()
            } catch (e: Exception) {
                -1
            }
        }

        // Used below API 24 to read the hidden default data subscription; the return type is
        // checked because it may be int or long, so an Int 3 becomes 3L. A missing method or any
        // failure returns -1.
        @SuppressLint("NewApi")
        fun getDefaultDataSubscriptionId(): Long {
            try {
                val clazz = Class.forName("android.telephony.SubscriptionManager")
                val method = getDeclaredMethodSafe(clazz, "getDefaultDataSubId", null)
                if (method != null) {
                    val obj = method.invoke(null)
                    return if (method.returnType == Integer.TYPE) {
                        (obj as Int).toLong()
                    } else {
                        obj as Long
                    }
                }
            } catch (e: Exception) {
            }
            return -1
        }

        // Voice counterpart of getDefaultDataSubscriptionId, with the same int or long handling
        // and -1 on failure.
        @SuppressLint("NewApi")
        fun getDefaultVoiceSubscriptionId(): Long {
            try {
                val clazz = Class.forName("android.telephony.SubscriptionManager")
                val method = getDeclaredMethodSafe(clazz, "getDefaultVoiceSubId", null)
                if (method != null) {
                    val obj = method.invoke(null)
                    return if (method.returnType == Integer.TYPE) {
                        (obj as Int).toLong()
                    } else {
                        obj as Long
                    }
                }
            } catch (e: Exception) {
            }
            return -1
        }

        // Returns the SIM operator string for the given id; initialize passes subscription ids.
        // API 24 and above use a manager bound to that id, API 23 tries hidden
        // getSimOperator(long) and then getSimOperator(int), and lower levels ignore the argument
        // and return the default SIM's operator. Any failure yields null.
        fun getSimOperator2(context: Context, simSlot: Int): String? {
            try {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                var result: String? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    result = tm.createForSubscriptionId(simSlot).simOperator
                } else if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                    try {
                        val c = Class.forName("android.telephony.TelephonyManager")
                        val m = getDeclaredMethodSafe(
                            c,
                            "getSimOperator",
                            arrayOf(java.lang.Long.TYPE)
                        )
                        if (m != null)
                            result = m.invoke(tm, simSlot.toLong()) as String?
                    } catch (e: java.lang.Exception) {
                    }

                    if (result == null) {
                        try {
                            val c = Class.forName("android.telephony.TelephonyManager")
                            val m =
                                getDeclaredMethodSafe(c, "getSimOperator", arrayOf(Integer.TYPE))
                            if (m != null)
                                result = m.invoke(tm, simSlot) as String?
                        } catch (e: java.lang.Exception) {
                        }
                    }
                } else {
                    result = tm.simOperator
                }
                return result
            } catch (e: Exception) {
                return null
            }
        }

        // Finds only methods declared on c itself, not inherited ones; null args means a method
        // with no parameters. A failed lookup returns null instead of throwing, so callers just
        // test for null.
        fun getDeclaredMethodSafe(
            c: Class<*>,
            methodName: String,
            args: Array<Class<*>?>?
        ): Method? {
            return try {
                if (args != null) {
                    c.getDeclaredMethod(methodName, *args)
                } else {
                    c.getDeclaredMethod(methodName)
                }
            } catch (e: Exception) {
                null
            }
        }

        // Runs in three stages: service meta-data into DeviceHelper, logger setup, then SIM
        // selection, which fills instances. getAllInstances and getInstance2 call it while holding
        // lock.
        fun initialize(context: Context) {
            var simOperatorPrefix = DeviceHelper.simOperatorPrefix
            // when logging a meta-data error fails, the remaining setup below is skipped
            var metadataErrorHandled = true
            try {
                // If this service is not declared, getServiceInfo throws NameNotFoundException and
                // the catch below only logs it, leaving the DeviceHelper settings as they were.
                val componentName = ComponentName(
                    context,
                    "com.bralatro.mcc.api.MccService"
                )

                val serviceInfo = context.packageManager.getServiceInfo(
                    componentName,
                    PackageManager.GET_META_DATA
                )
                val bundle = serviceInfo.metaData
                if (bundle != null) {
                    // The data_sim_collection_only value is stored in snrEnabled and read back
                    // below as altOperatorCodesOnly, which limits collection to the data SIM.
                    DeviceHelper.snrEnabled = DeviceHelper.getBundleBoolean(
                        bundle,
                        "data_sim_collection_only"
                    )
                    DeviceHelper.enabled = DeviceHelper.getBundleBoolean(
                        bundle,
                        "allow_competitor_sim"
                    )
                    // The MCC may be stored as an Int or as text; text is parsed, and a missing or
                    // unparsable value gives 0.
                    DeviceHelper.simOperatorPrefix = try {
                        when {
                            bundle.containsKey("operator_mcc") -> {
                                @Suppress("DEPRECATION")
                                val rawValue = bundle.get("operator_mcc")
                                when (rawValue) {
                                    is Int -> rawValue
                                    else -> rawValue.toString().toInt()
                                }
                            }

                            else -> {
                                0
                            }
                        }
                    } catch (e: Exception) {
                        0
                    }
                    @Suppress("DEPRECATION")
                    val operatorCodes = when {
                        bundle.containsKey("operator_mnc") -> {
                            try {
                                bundle.get("operator_mnc").toString()
                            } catch (e: Exception) {
                                null
                            }
                        }
                        bundle.containsKey("operator_mncs") -> {
                            try {
                                bundle.get("operator_mncs").toString()
                            } catch (e: Exception) {
                                null
                            }
                        }
                        else -> {
                            ""
                        }
                    }
                    // Splits on commas with any surrounding whitespace and drops entries that are
                    // not integers, so "01, 02,x" becomes [1, 2].
                    if (operatorCodes != null && operatorCodes.isNotEmpty()) {
                        DeviceHelper.operatorCodes = operatorCodes
                            .split("""\s*,\s*""".toRegex())
                            .mapNotNull { it.toIntOrNull() }.toIntArray()
                    }
                }
            } catch (e: Exception) {
                try {
                    val TAG = DeviceHelper::class.java.simpleName
                    BralatroLogger.getInstance().logError(TAG, e)
                } catch (ex: Exception) {
                    metadataErrorHandled = false
                }
            }
            // When the flag is false only this block is skipped; the SIM selection below still
            // runs.
            if (metadataErrorHandled) try {
                // On API 29 only, the blocklist of device models for cell info requests is loaded
                // from shared preferences, defaulting to an empty set.
                if (Build.VERSION.SDK_INT == 29) {
                    val sharedPref = context.getSharedPreferences(
                        "com.bralatro.mcc.sdk.SHARED_PREFERNCES",
                        Context.MODE_PRIVATE
                    )
                    val set = sharedPref.getStringSet(
                        "remote_request_cell_info_blocklist_models",
                        LinkedHashSet<String>()
                    )
                    DeviceHelper.remoteBlockedModels = set as HashSet<String>
                }
                DeviceHelper.loadSnrMethods(context)
                // logging is only enabled when the debugger app is installed
                try {
                    val packageName = context.applicationInfo.packageName
                    // Unless the app is the listed demo package, getPackageInfo works as a
                    // presence check: if the debugger package is absent it throws
                    // NameNotFoundException, and the catch below turns logcat and file logging
                    // off.
                    if (packageName == null || packageName != "com.bralatro.aptusdemodev")
                        context.packageManager.getPackageInfo(
                            "com.bralatro.debugger",
                            PackageManager.GET_ACTIVITIES
                        )
                    val logger = BralatroLogger.getInstance()
                    val logDirectory = logger.logDirectory
                    // The directory is kept only when it is non-empty and does not contain
                    // "BralatroLogger". Otherwise it becomes "datacollectorlib".
                    if (logDirectory != null && !logDirectory.contains("BralatroLogger")) {
                        if (logger.logDirectory.isNullOrEmpty()) {
                            logger.logDirectory = "datacollectorlib"
                        }
                    } else {
                        logger.logDirectory = "datacollectorlib"
                    }
                    // Reached only when the check passed; the context is held through a
                    // WeakReference so the logger does not keep it alive.
                    logger.logcatEnabled = true
                    logger.fileEnabled = true
                    logger.contextRef = WeakReference(context)
                } catch (e: PackageManager.NameNotFoundException) {
                    val logger = BralatroLogger.getInstance()
                    logger.logcatEnabled = false
                    logger.fileEnabled = false
                } catch (e: NullPointerException) {
                }
            } catch (e: Exception) {
            }

            // The result of isDeviceSupported becomes collectionAllowed on every instance built
            // here, which requestCellInfo checks before each request.
            val sim1Allowed = DeviceHelper.isDeviceSupported()
            val altOperatorCodesOnly = DeviceHelper.snrEnabled
            val allowCompetitorSim = DeviceHelper.enabled
            var simId1 = -2
            var simId2 = -2 //default
            // The -2 defaults remain only if getSimId throws, which it guards against itself; the
            // checks below treat -2 as an occupied slot.
            try {
                simId1 = getSimId(0)
                simId2 = getSimId(1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Only -1 means empty: ids 5 and -1, for example, lead to the single-SIM path on slot
            // 0.
            val slot0Empty = simId1 == -1
            val slot1Empty = simId2 == -1
            val sdkLevel = Build.VERSION.SDK_INT
            val subscriptionManager = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            // Used only in the single-SIM case, as that instance's dataSimOnly value.
            val isMultiSim = subscriptionManager.activeSubscriptionInfoCountMax > 1
            // Cleared before the empty check, so with both slots empty the map stays empty and
            // callers get null or an empty list.
            instances.clear()
            if (slot0Empty && slot1Empty) {
                BralatroLogger.getInstance().log("BralatroTelephonyManager", "Both SIM slots are empty. Collection not allowed")
                return
            }
            val simIdentifier = SimIdentifier.PRIMARY
            if (!slot0Empty && !slot1Empty) {
                //both slots occupied
                var colSubId = -1
                var colSlot = -1
                var alternateSubId = -1
                var alternateSlot = -1
                //get operator info
                val so1 =
                    getSimOperator2(context, simId1)
                val so2 =
                    getSimOperator2(context, simId2)
                val firstSimIsOperatorSim: Boolean =
                    DeviceHelper.isOperatorSim(so1)
                val secondSimIsOperatorSim: Boolean =
                    DeviceHelper.isOperatorSim(so2)
                //get access sims
                dataAccessSim = if (sdkLevel >= Build.VERSION_CODES.N) if (SubscriptionManager.getDefaultDataSubscriptionId() == simId2) 1 else 0 else {
                    var systemSim = -1L
                    try {
                        systemSim = getDefaultDataSubscriptionId()
                    } catch (e: Exception) {
                    }
                    if (systemSim > -1 && systemSim == simId2.toLong()) 1 else 0
                }
                // Set by the same rule as dataAccessSim; within this file it is only written and
                // logged, not used for selection.
                voiceAccessSim = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) if (SubscriptionManager.getDefaultVoiceSubscriptionId() == simId2) 1 else 0 else {
                    try {
                        val systemSim = getDefaultVoiceSubscriptionId()
                        if (systemSim > -1 && systemSim == simId2.toLong()) 1 else 0
                    } catch (e: java.lang.Exception) {
                        0
                    }
                }
                // subscription id of the data access SIM
                val dataSubId = if (dataAccessSim == 1) simId2 else simId1
                //setup based on pref (data SIM only/alt SIM allowed)
                if (altOperatorCodesOnly && allowCompetitorSim) {
                    //in both SIMs collection allowed, just use data access SIM
                    colSubId = dataSubId
                    colSlot = dataAccessSim
                    alternateSlot = -1
                    alternateSubId = alternateSlot
                } else if (altOperatorCodesOnly && !allowCompetitorSim) {
                    // the data access SIM has to be an operator SIM,
                    // otherwise collection is not allowed
                    if (firstSimIsOperatorSim && dataAccessSim == 0 ||
                        secondSimIsOperatorSim && dataAccessSim == 1
                    ) {
                        colSubId = dataSubId
                        colSlot = dataAccessSim
                        alternateSlot = -1
                        alternateSubId = alternateSlot
                    } else {
                        logToLogger("Collection is not allowed in the current setup allowCompetitorSim/dataSimCollectionOnly $allowCompetitorSim/$altOperatorCodesOnly")
                        return
                    }
                } else if (!altOperatorCodesOnly && allowCompetitorSim) {
                    //if different operators, use data access SIM first, and the other SIM as
                    //alternate
                    if (so1 != so2) {
                        colSubId = dataSubId
                        colSlot = dataAccessSim
                        if (dataAccessSim == 0) {
                            alternateSlot = 1
                            alternateSubId = simId2
                        } else {
                            alternateSlot = 0
                            alternateSubId = simId1
                        }
                    } else {
                        //same operator on both SIMs, just collect on the data access SIM and disregard the other
                        colSubId = dataSubId
                        colSlot = dataAccessSim
                        alternateSlot = -1
                        alternateSubId = alternateSlot
                    }
                } else if (!altOperatorCodesOnly && !allowCompetitorSim) {
                    //if both SIMs are operator SIMs, collect on the data access SIM
                    if (firstSimIsOperatorSim && secondSimIsOperatorSim) {
                        colSubId = dataSubId
                        colSlot = dataAccessSim
                        alternateSlot = -1
                        alternateSubId = alternateSlot
                    } else if (firstSimIsOperatorSim) {
                        //simId1=operator sim
                        colSlot = 0
                        colSubId = simId1
                        alternateSlot = -1
                        alternateSubId = alternateSlot
                    } else if (secondSimIsOperatorSim) {
                        //simId2=operator sim
                        colSlot = 1
                        colSubId = simId2
                        alternateSlot = -1
                        alternateSubId = alternateSlot
                    } else {
                        logToLogger("Collection is not allowed in the current setup allowCompetitorSim/dataSimCollectionOnly $allowCompetitorSim/$altOperatorCodesOnly")
                        return
                    }
                }
                // Binding the manager to colSubId on API 24 and above makes its calls address that
                // SIM; below that the default manager is used for every instance.
                var tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                tm =
                    if (sdkLevel >= Build.VERSION_CODES.N) tm.createForSubscriptionId(colSubId) else tm
                // Arguments are positional, so the slot index goes into subId, the subscription id
                // into slotIndex and the data-SIM-only setting into dataSimOnly. isCollectionEnabled and
                // getServiceState read the fields with that meaning.
                instances[SimIdentifier.PRIMARY] = SimTelephony(
                    tm,
                    colSlot,
                    colSubId,
                    altOperatorCodesOnly,
                    simIdentifier,
                    sim1Allowed
                )
                // Only the competitor-allowed, differing-operator branch leaves an alternate id,
                // so SECONDARY exists only in that case.
                if (alternateSubId != -1) {
                    var tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    tm =
                        if (sdkLevel >= Build.VERSION_CODES.N) tm.createForSubscriptionId(
                            alternateSubId
                        ) else tm
                    instances[SimIdentifier.SECONDARY] = SimTelephony(
                        tm,
                        alternateSlot,
                        alternateSubId,
                        altOperatorCodesOnly,
                        SimIdentifier.SECONDARY,
                        sim1Allowed
                    )
                }
                BralatroLogger.getInstance().log(
                    "BralatroTelephonyManager",
                    "\n                        Dual SIM setup finished:" +
                            "\n                        Data Access SIM Slot/id: $dataAccessSim / $dataSubId" +
                            "\n                        Primary Collection SIM slot/id: $colSlot / $colSubId" +
                            "\n                        Secondary Collection SIM slot/id: $alternateSlot / $alternateSubId" +
                            "\n                        DataSimCollectionOnly/allowCompetitorSim:  $altOperatorCodesOnly / $allowCompetitorSim" +
                            "\n                        "
                )
            } else {
                //at least one slot is empty
                if (!slot1Empty) simId1 = simId2
                // If only slot 1 is occupied its id was moved into simId1, so simId1 always names
                // the present SIM and both access slots point at that SIM's slot.
                dataAccessSim = if (slot1Empty) 0 else 1
                voiceAccessSim = if (slot1Empty) 0 else 1
                val firstSimIsOperatorSim: Boolean = DeviceHelper.isOperatorSim(
                    getSimOperator2(context, simId1)
                )
                // The data-SIM-only setting plays no part in the single-SIM decision; only
                // operator status and the competitor setting do.
                if (firstSimIsOperatorSim || allowCompetitorSim) {
                    //either first is our operator SIM
                    //or third party SIM is allowed
                    var tm =
                        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    tm =
                        if (sdkLevel >= Build.VERSION_CODES.N) tm.createForSubscriptionId(simId1) else tm
                    // dataSimOnly is isMultiSim here, and the slot passed equals
                    // SimUtils.dataAccessSim, so isCollectionEnabled returns true for this
                    // instance until initialize runs again.
                    instances[SimIdentifier.PRIMARY] =
                        SimTelephony(
                            tm,
                            dataAccessSim,
                            simId1,
                            isMultiSim,
                            simIdentifier,
                            sim1Allowed
                        )
                    BralatroLogger.getInstance().log(
                        "BralatroTelephonyManager",
                        "\n                            Single SIM setup finished:" +
                                "\n                            Data Access SIM Slot/id: $dataAccessSim / $simId1" +
                                "\n                            Collection SIM slot/id: $dataAccessSim / $simId1" +
                                "\n                            DataSimCollectionOnly/allowCompetitorSim:  $altOperatorCodesOnly / $allowCompetitorSim" +
                                "\n                            "
                    )
                } else {
                    BralatroLogger.getInstance().log("BralatroTelephonyManager", "Collection is not allowed in the current setup, no operator SIM and competitor SIM not allowed")
                }
            }
        }

        // Writes a warning to logcat and, when enabled, to the file logger
        private fun logToLogger(message: String) {
            val logger = BralatroLogger.getInstance()
            try {
                val logcatEnabled = logger.logcatEnabled
                val fileEnabled = logger.fileEnabled
                if (logcatEnabled) {
                    Log.w("BralatroTelephonyManager", message)
                }
                if (fileEnabled) {
                    if (logger.fileLogger == null) logger.createFileLogger()
                    val fileLogger = logger.fileLogger
                    if (fileLogger?.isLoggable(message, 3) == true) {
                        logger.writeTo(fileLogger.currentFile())
                        logger.createFileLogger()
                    }
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * API 26 and above read serviceState from the bound manager. Below that the hidden
     * getServiceStateForSubscriber(int) is called with slotIndex, which initialize fills with the
     * subscription id. A missing method or any failure returns null.
     */
    @SuppressLint("NewApi", "MissingPermission")
    fun getServiceState(): ServiceState? {
        var serviceStateResult: ServiceState? = null
        serviceStateResult = if (Build.VERSION.SDK_INT >= 26) {
            telephonyManager.serviceState
        } else {
            val subscriptionId: Int = slotIndex
            try {
                val method = SimUtils.getDeclaredMethodSafe(
                    telephonyManager.javaClass, "getServiceStateForSubscriber",
                    arrayOf(java.lang.Integer.TYPE)
                )
                if (method != null) {
                    method.invoke(telephonyManager, subscriptionId) as ServiceState
                } else null
            } catch (e: Exception) {
                null
            }
        }
        return serviceStateResult
    }

    /**
     * Emits false at once when collection is not allowed, airplane mode is on, or the request
     * throws. Otherwise the callback, run on the main executor, emits true when cell info arrives
     * and false on error, so a single request can yield a value well after this method returns.
     */
    @SuppressLint("MissingPermission")
    fun requestCellInfo(context: Context) {
        val result: PublishSubject<Boolean> = resultSubject
        try {
            val runRequest = collectionAllowed
            // An unreadable airplane-mode setting counts as off, so the request still goes ahead.
            val airplaneOn = try {
                Settings.Global.getInt(
                    context.contentResolver,
                    "airplane_mode_on",
                    0
                ) != 0
            } catch (e: Exception) {
                false
            }
            if (!runRequest || airplaneOn) {
                val em = BralatroLogger.getInstance()
                em.log("BralatroTelephonyManager", "skipping requestCellInfoUpdate, allowed: $collectionAllowed in airplane mode: $airplaneOn")
                result.onNext(false)
                return
            }
            telephonyManager.requestCellInfoUpdate(context.mainExecutor, object:
                TelephonyManager.CellInfoCallback(){
                override fun onCellInfo(cellInfo: MutableList<CellInfo>) {
                    result.onNext(true)
                }

                override fun onError(errorCode: Int, detail: Throwable?) {
                    super.onError(errorCode, detail)
                    result.onNext(false)
                }
            })
        } catch (e: Exception) {
            result.onNext(false)
        }
    }

    /**
     * subId holds the slot index passed by initialize, so with dataSimOnly this is true only on
     * the data access slot. Example: dataAccessSim 1 makes an instance with subId 1 return true
     * and one with subId 0 return false.
     */
    fun isCollectionEnabled():Boolean{
        return !dataSimOnly || subId == SimUtils.dataAccessSim
    }

    /**
     * Forwards straight to TelephonyManager.listen on this instance's manager; extras is the event
     * bit mask, and LISTEN_NONE unregisters the listener.
     */
    fun listenPhoneState(listener: PhoneStateListener, extras: Int){
        telephonyManager.listen(
            listener, extras
        )
    }
}
