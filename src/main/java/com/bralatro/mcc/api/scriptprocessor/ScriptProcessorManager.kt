/*
 * Runs a parsed test script one step at a time, first deciding whether the script may run at all
 * (SIM and Wi-Fi availability, randomizer slot, elapsed time, probability draw, roaming) and then
 * walking the test list through doNextTask. Each measuring step starts a TestTask that calls back
 * into taskComplete, taskError or taskTimedOut, which record the result, hand it to
 * queueTestResult for a background handler thread, and post the next doNextTask on the main looper
 * after an optional delay. Background runs persist the script text and the current index in shared
 * preferences so that a later start can resume at a WaitUntil step. A PublishSubject carries one
 * overall outcome: true from notifyIfFinalTestPointSubmitted, or false from resetScriptState or a
 * negative WaitUntil wait. A partial wake lock sized from the script's total duration is held
 * while steps run, and browser group results are reported through the shared ReportingController
 * held by MCCSdk.
 */
package com.bralatro.mcc.api.scriptprocessor

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.PowerManager

import androidx.annotation.Keep
import androidx.core.content.ContextCompat

import com.bralatro.datacollectorlib.SimIdentifier
import app.core.DispatchRunnable2
import app.core.TaskRunnable
import com.bralatro.mcc.api.queue.EventQueue
import com.bralatro.mcc.api.types.DataSnapshotProvider
import com.bralatro.mcc.api.MccServiceSettings
import com.bralatro.mcc.api.scriptprocessor.parser.BaseTest
import com.bralatro.mcc.api.scriptprocessor.parser.BrowserGroupTest
import com.bralatro.mcc.api.scriptprocessor.parser.DataExperienceTest
import com.bralatro.mcc.api.scriptprocessor.parser.DownloadTest
import com.bralatro.mcc.api.scriptprocessor.parser.EmailTest
import com.bralatro.mcc.api.scriptprocessor.parser.PingTest
import com.bralatro.mcc.api.scriptprocessor.parser.ScriptProcessorXmlParser
import com.bralatro.mcc.api.scriptprocessor.parser.SpeedTest
import com.bralatro.mcc.api.scriptprocessor.parser.UploadTest
import com.bralatro.mcc.api.scriptprocessor.parser.VideoDownloadTest
import com.bralatro.mcc.api.scriptprocessor.parser.WaitTest
import com.bralatro.mcc.api.scriptprocessor.parser.WaitUntil
import com.bralatro.mcc.api.scriptprocessor.parser.WifiOffTest
import com.bralatro.mcc.api.scriptprocessor.parser.WifiRestoreTest
import com.bralatro.mcc.api.scriptprocessor.tasks.TestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.TestTaskListener
import com.bralatro.mcc.api.scriptprocessor.tasks.browsergrouptest.BrowserGroupTestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.browsergrouptest.BrowserGroupTestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.dataexperience.DataExperienceTestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.dataexperience.DataExperienceTestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.download.DownloadTestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.download.DownloadTestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.emailtest.EmailTestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.emailtest.EmailTestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.ping.PingTestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.ping.PingTestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.speedtest.SpeedTestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.speedtest.SpeedTestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.upload.UploadTestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.upload.UploadTestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.videodownload.VideoDownloadTestResult
import com.bralatro.mcc.api.scriptprocessor.tasks.videodownload.VideoDownloadTestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.wait.WaitTestTask
import com.bralatro.mcc.api.scriptprocessor.tasks.wait.WaitUntilTask
import com.bralatro.mcc.api.tools.BralatroLogger
import com.bralatro.mcc.api.tools.BralatroNetworkTools
import com.bralatro.mcc.api.tools.BralatroTools
import com.bralatro.mcc.api.workers.ScriptProcessorScheduler
import com.bralatro.mcc.api.workers.TimeStampChecker
import app.core.TaskDispatcher

import io.reactivex.rxjava3.subjects.PublishSubject

import app.core.ScriptTaskNotifier
import app.core.SimTelephony
import app.core.TimeOffsetManager

import java.util.Random
import java.util.TreeSet

/**
 * Implements TestTaskListener so every task it creates reports back here. backgroundMode switches
 * on saved progress, the randomizer and WaitUntil gates, roaming checks and post-task padding
 * delays, while foreground runs post speed test progress and advance with no delay.
 */
class ScriptProcessorManager(val context: Context, private val backgroundMode: Boolean) : TestTaskListener {

    /**
     * Observers receive the first value emitted before onComplete; once the subject has completed,
     * it ignores later onNext calls. Whichever path completes it first therefore decides the
     * outcome observers see.
     */
    private val scriptResultSubject: PublishSubject<Boolean> = PublishSubject.create()
    private var listener: ScriptProcessorManagerListener? = null
    /**
     * Created in start on a fresh HandlerThread once every gate has passed, and null before that.
     * queueTestResult posts its reporting runnables here, so they run off the main thread.
     */
    var handler: Handler? = null
    /**
     * Holds the tests in the TreeSet's sort order. testIndex points at the next test to run, so
     * while a step runs its own position is testIndex - 1, which is the index every listener
     * callback reports.
     */
    var tests: ArrayList<BaseTest>? = null
    /**
     * Results appended by the task callbacks in completion order. The list is handed to the
     * listener when the script completes and set to null by stopScriptProcessor.
     */
    var results: ArrayList<TestResult>? = null
    var scriptXml: String? = null
    /**
     * scriptRunning marks an active script and guards stopScriptProcessor and restart. taskRunning
     * is set while a measuring task is in flight and cleared by the completion, error and timeout
     * callbacks.
     */
    var scriptRunning = false
    var taskRunning = false
    var testIndex = 0
    var currentTest: BaseTest? = null
    /**
     * Compared by identity with the task passed to each callback, so a callback from any other
     * task does not advance the script. A WaitUntil step leaves it non-null, which suppresses the
     * 5-second re-poll.
     */
    var currentTask: TestTask? = null
    var wakeLock: PowerManager.WakeLock? = null

    /**
     * Both keys are written together in background mode: the script text and the index to resume
     * from. start resumes only when the saved text equals the script being started, so any change
     * to the script text restarts the run at index 0.
     */
    private val scriptPrefsKey = "scriptprocessor_test_script"
    private val indexPrefsKey = "scriptprocessor_test_index"

    /**
     * Written into wifiTurnedOff when a WifiOff step disables Wi-Fi. WifiRestore re-enables Wi-Fi
     * only when the field holds this value, so Wi-Fi that was already off before the script stays
     * off.
     */
    private val wifiFlagOn = 1

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Replaced in start by the SIM chosen for collection and passed to each measuring task.
     */
    var simIdentifier = SimIdentifier.PRIMARY

    /**
     * MCC-MNC string of the chosen SIM. It is the key for the per-network settings read here, such
     * as the scheduled script and the location thresholds.
     */
    var simMccMnc = ""
    /**
     * Stays true unless a background run with a randomizer loses the probability draw. doNextTask
     * treats any value other than true as the end of the script, so a lost draw finishes the run
     * before its first step starts.
     */
    var probabilityPassed: Boolean? = true

    var wifiTurnedOff = 0

    @Keep
    fun setListener(listener: ScriptProcessorManagerListener) {
        this.listener = listener
    }

    fun getListener(): ScriptProcessorManagerListener? = listener

    /**
     * If every gate passes, start builds the test list, restores saved progress and calls
     * doNextTask. Each early exit goes through resetScriptState, which reports false on the
     * subject. A null or empty script only clears the saved progress, and an exception only clears
     * the test list and the wake lock, so neither of those two paths emits a result.
     */
    @SuppressLint("ApplySharedPref")
    @Synchronized
    fun start(resumeFromSavedPoint: Boolean, savedScript: String?) {
        scriptRunning = true

        try {
            // Prefers the first SIM with collection enabled and falls back to the first SIM of any
            // kind. With no SIM at all, simTelephony is null and the run stops.
            val simTelephony = SimTelephony.SimUtils.getAllInstances(context).firstOrNull { it.isCollectionEnabled() } ?: SimTelephony.SimUtils.getAllInstances(context).firstOrNull()
            val wifiConnected = BralatroNetworkTools.isWifiConnected(context)
            // A SIM with collection disabled is still accepted when Wi-Fi is connected. For
            // example, a disabled SIM plus Wi-Fi passes, while a disabled SIM without Wi-Fi stops
            // the run.
            if (simTelephony == null || (!simTelephony.isCollectionEnabled() && !wifiConnected)) {
                BralatroTools.logWarning("ScriptProcessorManager", "Data tests not allowed in the current setup")
                resetScriptState()
                return
            }
            simMccMnc = BralatroTools.getSimMccMnc(context, simTelephony.simIdentifier).toString()
            // Only a freshly fetched scheduled script is stored in scriptXml and in the
            // currentXmlScript preference. A savedScript passed in by the caller is used as it is,
            // and neither of those is updated.
            val script = savedScript ?: MccServiceSettings.getScheduledTestScript(context, simMccMnc).also {
                scriptXml = it
                context.getSharedPreferences("com.bralatro.mcc.sdk.SHARED_PREFERNCESsettings", Context.MODE_PRIVATE).edit().apply {
                    putString("currentXmlScript", it)
                    apply()
                }
            }
            if (!script.isNullOrEmpty()) {
                BralatroTools.log(ScriptProcessorManager::class.java.name, "Parsing test script ...")
                BralatroTools.log(ScriptProcessorManager::class.java.name, script)
                val prefs = context.getSharedPreferences("com.bralatro.mcc.sdk.SHARED_PREFERNCES", Context.MODE_PRIVATE)
                val parser = ScriptProcessorXmlParser()
                // Parse given string into tests
                var toSort: TreeSet<BaseTest>? = null
                try {
                    // A parse exception leaves toSort null. In background mode without a
                    // randomizer, that null counts as having no WaitUntil step and ends the run
                    // below.
                    toSort = parser.parse(script)
                } catch (e: Exception) {
                }
                if (backgroundMode && parser.isRandomizerSetUp()) {
                    // The scheduler checks the parser's randomizer settings to decide whether this
                    // moment is a run slot. If it is not, the run ends and reports false.
                    val shouldRun = ScriptProcessorScheduler(context).isScheduledWithRandomizerToRunNow(parser, false)
                    if (!shouldRun) {
                        resetScriptState()
                        return
                    }
                    // The check is keyed by "datatest" and the SIM's MCC-MNC and compared with the
                    // script's periodicity. A false answer means the script ran too recently, so
                    // the run ends.
                    val scriptRanRecently = !TimeStampChecker().hasEnoughTimePassed(context, "datatest", parser.getPeriodicity().toLong(), simMccMnc)
                    if (scriptRanRecently) {
                        BralatroTools.log(ScriptProcessorManager::class.java.name, "Not enough time passed since the last test script execution, cancelling the test script execution")
                        resetScriptState()
                        return
                    }
                    val random = Random()
                    // nextFloat is uniform in [0, 1), so with a probability of 0.25 a draw of 0.1
                    // passes and a draw of 0.6 fails. A failed draw only sets probabilityPassed to
                    // false. The run still reaches doNextTask, which then ends it at once with a
                    // false outcome.
                    val randomSelection = random.nextFloat()
                    probabilityPassed = if (randomSelection <= parser.getProbability().toFloat()) {
                        BralatroTools.log(ScriptProcessorManager::class.java.name, "Script probability - " + parser.getProbability().toFloat() + "Random selected probability - " + randomSelection)
                        BralatroTools.log(ScriptProcessorManager::class.java.name, "Test probability was a success - will continue")
                        true
                    } else {
                        BralatroTools.log(ScriptProcessorManager::class.java.name, "Script probability - " + parser.getProbability().toFloat() + "Random selected probability - " + randomSelection)
                        BralatroTools.log(ScriptProcessorManager::class.java.name, "Test probability was a failure - skipping")
                        false
                    }
                } else {
                    BralatroTools.log(ScriptProcessorManager::class.java.name, "Randomizer values are not present or onDemand test, not randomizing the script execution.")
                    // A scheduled background script without a randomizer must contain a WaitUntil
                    // step. Foreground runs skip this check, so an on-demand script runs whatever
                    // steps it has.
                    val onDemandTest = toSort?.none { it is WaitUntil } ?: true
                    if (backgroundMode && onDemandTest) {
                        BralatroTools.log(ScriptProcessorManager::class.java.name, "Scheduled test script contains no WaitUntil task, aborting!")

                        resetScriptState()
                        return
                    }
                }
                // if the script has no tests to run we can terminate here.
                if (toSort!!.size == 0) {
                    BralatroTools.log(ScriptProcessorManager::class.java.name, "Script contains no tests!")
                    resetScriptState()
                    return
                }

                simIdentifier = simTelephony.simIdentifier

                if (backgroundMode) {
                    // Roaming on the data SIM without Wi-Fi stops a background run unless roaming
                    // data tests are allowed. doNextTask repeats the same check before every step,
                    // so roaming that starts in the middle of a script also stops it.
                    if (!MccServiceSettings.isDataTestingAllowedWhileRoaming() && MccServiceSettings.isUserRoamingOnDataSim(
                            context
                        ) && !BralatroNetworkTools.isWifiConnected(context)
                    ) {
                        BralatroTools.log(
                            ScriptProcessorManager::class.java.name,
                            "Not starting the background script, the user is roaming and not on Wi-Fi."
                        )
                        resetScriptState()
                        return
                    }
                }

                // create background handler used to queue the test results
                val handlerThread = HandlerThread("HandlerThread")
                handlerThread.start()
                handler = Handler(handlerThread.looper)
                // The ArrayList copy keeps the TreeSet's iteration order. Every fresh start begins
                // at index 0 unless a resume below overrides it.
                tests = ArrayList(toSort)
                results = ArrayList()
                testIndex = 0
                if (backgroundMode) {
                    if (resumeFromSavedPoint) {
                        try {
                            // The saved index is the WaitUntil position written by doNextTask, so
                            // a resumed run enters that WaitUntil step again. If reading the
                            // preferences throws, the run starts at index 0.
                            val idx = prefs.getInt(indexPrefsKey, 0)
                            if (prefs.getString(scriptPrefsKey, "") == script) {
                                BralatroTools.log(ScriptProcessorManager::class.java.name, "Jumping to test index $idx")
                                testIndex = idx
                            } else {
                                BralatroTools.log(ScriptProcessorManager::class.java.name, "Test script modified, starting from beginning.")
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // commit writes synchronously, so the script text and the starting index are
                    // stored before the first step runs. A resumed run re-saves the index it
                    // restored.
                    prefs.edit().apply {
                        putString(scriptPrefsKey, script)
                        putInt(indexPrefsKey, testIndex)
                        commit()
                    }
                }
                // Let listener know that we have begun running this script
                if (listener != null) {
                    // Listener callbacks are posted to the main looper so the listener always runs
                    // on the main thread.
                    Handler(Looper.getMainLooper()).post { listener!!.onScriptStart() }
                }
                // The first step runs on the calling thread inside this synchronized method. Later
                // steps are posted to the main looper by the task callbacks or by the re-poll.
                doNextTask()
            } else {
                // No tests
                scriptRunning = false
                releaseWakeLock()
                // Removing both keys means a later resumed start finds no saved script and begins
                // at index 0.
                if (backgroundMode) {
                    val prefs = context.getSharedPreferences("com.bralatro.mcc.sdk.SHARED_PREFERNCES", Context.MODE_PRIVATE)
                    val editor = prefs.edit()
                    editor.remove(scriptPrefsKey)
                    editor.remove(indexPrefsKey)
                    editor.commit()
                }
            }
        } catch (e: Exception) {
            // The exception is logged and the run state is cleared. The result subject and the
            // listener receive nothing on this path.
            BralatroTools.logException(ScriptProcessorManager::class.java.name, e)
            scriptXml = null
            tests = null
            scriptRunning = false
            releaseWakeLock()
        }
    }

    /**
     * Performs the next task in the script
     */
    @SuppressLint("ApplySharedPref")
    @Synchronized
    fun doNextTask() {

        if (taskRunning) {
            BralatroLogger.getInstance().log(ScriptProcessorManager::class.java.name,"Already running a test. Cannot run another test")
        }
        try {
            if (backgroundMode) {
                if (!MccServiceSettings.isDataTestingAllowedWhileRoaming()
                    && MccServiceSettings.isUserRoamingOnDataSim(context)
                    && !BralatroNetworkTools.isWifiConnected(context)
                ) {
                    // If the user is roaming, the script is not allowed to run over the roaming and background testing is also disabled when roaming
                    BralatroTools.log(ScriptProcessorManager::class.java.name, "User is roaming and not on Wi-Fi, stopping background script")

                    // stopScriptProcessor runs on the main looper because it calls the listener
                    // and then resetScriptState, which reports false.
                    Handler(Looper.getMainLooper()).post {
                     stopScriptProcessor()
                    }
                    return
                }
            }
            if (tests != null && tests!!.size > testIndex && probabilityPassed == true) {
                scriptRunning = true
                // Because of the post-increment, testIndex already points at the following test,
                // hence testIndex - 1 in the log and in the listener callbacks.
                currentTest = tests!![testIndex++]
                BralatroTools.log(ScriptProcessorManager::class.java.name, "Starting " + (testIndex - 1) + ": " + currentTest)

                if (currentTest is WaitTest) {
                    obtainWakeLock()
                    // Unlike the measuring branches, wait steps neither check nor set taskRunning.
                    val waitTestTask = WaitTestTask(currentTest as WaitTest, this@ScriptProcessorManager)
                    currentTask = waitTestTask
                    waitTestTask.start()
                } else if (currentTest is WaitUntil) {
                    obtainWakeLock()
                    currentTask = WaitUntilTask(currentTest as WaitUntil)
                    if (backgroundMode) {
                        val prefs = context.getSharedPreferences("com.bralatro.mcc.sdk.SHARED_PREFERNCES", Context.MODE_PRIVATE)
                        val editor = prefs.edit()
                        // Stores the position of this WaitUntil step itself, because testIndex has
                        // already been advanced. For example, a WaitUntil at position 2 leaves
                        // testIndex at 3 and saves 2, so a resumed start repeats the WaitUntil.
                        editor.putInt(indexPrefsKey, testIndex - 1)
                        editor.commit()
                    }
                    val waitUntilDuration = (currentTest as WaitUntil).getWaitUntilDuration()
                    // A negative duration ends the script. currentTask is cleared first, so
                    // shutdown has nothing to cancel, and the subject then reports false and
                    // completes.
                    if (waitUntilDuration < 0) {
                        currentTask = null
                        releaseWakeLock()
                        shutdown()
                        scriptResultSubject.onNext(false)
                        scriptResultSubject.onComplete()
                        return
                    }
                    BralatroTools.log(
                        ScriptProcessorManager::class.java.name,
                        "Waiting for ${waitUntilDuration} ms (${BralatroTools.ageToDigitString(waitUntilDuration)})"
                    )
                    // Because currentTask stays non-null, the 5-second re-poll below is skipped
                    // and the wake lock is released. This call therefore schedules no further step
                    // by itself.
                    ScriptProcessorScheduler(context)
                        .enqueueOneTimeWorkRequest(waitUntilDuration)
                    releaseWakeLock()
                } else if (!taskRunning && currentTest is DownloadTest) {
                    obtainWakeLock()
                    taskRunning = true
                    val downloadTestTask = DownloadTestTask(context, currentTest!!, this@ScriptProcessorManager, simIdentifier)
                    currentTask = downloadTestTask
                    downloadTestTask.start()
                } else if (!taskRunning && currentTest is UploadTest) {
                    obtainWakeLock()
                    taskRunning = true
                    val uploadTest = UploadTestTask(context, currentTest!!, this@ScriptProcessorManager, simIdentifier)
                    currentTask = uploadTest
                    uploadTest.start()
                } else if (!taskRunning && currentTest is PingTest) {
                    obtainWakeLock()
                    taskRunning = true
                    val pingTest = PingTestTask(context, currentTest!!, this@ScriptProcessorManager, simIdentifier)
                    currentTask = pingTest
                    pingTest.start()
                } else if (!taskRunning && currentTest is SpeedTest) {
                    obtainWakeLock()
                    taskRunning = true
                    val speedTest = SpeedTestTask(context, currentTest!!, this@ScriptProcessorManager, simIdentifier)
                    currentTask = speedTest
                    // Progress updates are posted only in foreground runs, and they reach the
                    // listener through taskProgressUpdated.
                    speedTest.setPostProgressUpdates(!backgroundMode)
                    speedTest.start()
                } else if (!taskRunning && currentTest is VideoDownloadTest) {
                    obtainWakeLock()
                    taskRunning = true
                    val videoDownloadTestTask = VideoDownloadTestTask(context, currentTest!!, this@ScriptProcessorManager, simIdentifier)
                    currentTask = videoDownloadTestTask
                    videoDownloadTestTask.start()
                } else if (!taskRunning && currentTest is EmailTest) {
                    obtainWakeLock()
                    taskRunning = true
                    val emailTest = EmailTestTask(currentTest, this@ScriptProcessorManager)
                    currentTask = emailTest
                    emailTest.start()
                } else if (!taskRunning && currentTest is WifiOffTest) {
                    obtainWakeLock()
                    this@ScriptProcessorManager.currentTask = null
                    // Both Wi-Fi permissions are required. Without them the step changes nothing,
                    // and the script moves on after the re-poll.
                    if (ContextCompat.checkSelfPermission(context, "android.permission.CHANGE_WIFI_STATE") == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED) {
                        //Check if WIFI state is ON
                        val wifiManager: WifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

                        if (wifiManager.isWifiEnabled()){
                            wifiTurnedOff = wifiFlagOn
                            //turn off WIFI
                            try {
                                BralatroTools.log(ScriptProcessorManager::class.java.name, "Turning WIFI OFF")
                                wifiManager.setWifiEnabled(false)
                            } catch (e: Exception) {

                            }
                        }
                    }
                    releaseWakeLock()
                } else if (!taskRunning && currentTest is WifiRestoreTest) {
                    obtainWakeLock()
                    this@ScriptProcessorManager.currentTask = null
                    if (ContextCompat.checkSelfPermission(context, "android.permission.CHANGE_WIFI_STATE") == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_WIFI_STATE") == PackageManager.PERMISSION_GRANTED) {
                        val wifiManager: WifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                        // Wi-Fi is re-enabled only if it is currently off and this manager turned
                        // it off. wifiTurnedOff is not reset here, so a second restore step in the
                        // same run checks the same flag.
                        if (!wifiManager.isWifiEnabled && wifiTurnedOff == wifiFlagOn) {
                            try {
                                BralatroTools.log(ScriptProcessorManager::class.java.name, "Restoring WIFI, turning back ON")
                                wifiManager.setWifiEnabled(true)
                            } catch (e: Exception) {

                            }
                        }
                    }
                    releaseWakeLock()
                } else if (!taskRunning && currentTest is BrowserGroupTest) {
                    obtainWakeLock()
                    taskRunning = true
                    val browserGroupTestTask = BrowserGroupTestTask(currentTest, this@ScriptProcessorManager, context)
                    currentTask = browserGroupTestTask
                    browserGroupTestTask.start()
                } else if (!taskRunning && currentTest is DataExperienceTest) {
                    obtainWakeLock()
                    taskRunning = true
                    val dataExperienceTestTask = DataExperienceTestTask(context, currentTest!!, this@ScriptProcessorManager, simIdentifier)
                    currentTask = dataExperienceTestTask
                    dataExperienceTestTask.start()
                } else {
                    // Reached for unrecognized step types, and for a measuring step met while
                    // taskRunning is still set. In both cases the step starts nothing and the
                    // re-poll follows.
                    this@ScriptProcessorManager.currentTask = null
                    releaseWakeLock()
                }
                // Steps that start no task, meaning the Wi-Fi steps and the fallback branch,
                // re-enter doNextTask 5000 ms later on the main looper.
                if (currentTask == null) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        doNextTask()
                    }, 5000)
                }
            } else {
                // finished the script!
                Handler(Looper.getMainLooper()).post {
                    stopScriptProcessor()
                }
            }
        } catch (e: Exception) {
            // An exception only clears scriptRunning. No result is emitted and no further step is
            // scheduled from here.
            BralatroTools.logException(ScriptProcessorManager::class.java.name, e)
            this@ScriptProcessorManager.scriptRunning = false
        }
    }

    /**
     * Once the last test point has been submitted, tells the script worker that the job is done
     */
    fun notifyIfFinalTestPointSubmitted() {
        // The condition holds only once testIndex has moved past the last test, that is, after the
        // final step has been dispatched; earlier calls do nothing. Emitting true and completing
        // here before any reset makes true the outcome observers see.
        if (tests != null && tests!!.size <= testIndex) {
            BralatroTools.log(ScriptProcessorManager::class.java.name, "Submitted final test point, notifying Script Worker to finish the job")
            scriptResultSubject.onNext(true)
            scriptResultSubject.onComplete()
            releaseWakeLock()
        }
    }

    /**
     * Queues the test result to upload
     */
    @Synchronized
    fun queueTestResult(result: TestResult?) {
        if (result != null) {
            try {
                var runnable: Runnable?
                runnable = if (result is SpeedTestResult) {
                    TaskDispatcher(result, 22, this)
                } else if (result is VideoDownloadTestResult) {
                    DispatchRunnable2(this, 22, result)
                } else if (result is EmailTestResult) {
                    TaskRunnable(this, 24, result)
                } else if (result is BrowserGroupTestResult) {
                    Runnable {
                        // Runs on the handler thread and hands the browser group result, together
                        // with backgroundMode, to the single ReportingController.
                        val reportingController = MCCSdk.getInstance().getReportingController(context)
                        reportingController.queueTestPoint(result, backgroundMode)
                    }
                } else if (result is UploadTestResult) {
                    return
                } else if (result is DownloadTestResult) {
                    return
                } else if (result is PingTestResult) {
                    return
                } else if (result is DataExperienceTestResult) {
                    TaskDispatcher(this, 23, result)
                } else {
                    return
                }
                // handler?.post posts nothing when start never created the handler. Exceptions
                // raised while building the runnable are logged and not rethrown.
                handler?.post(runnable)
            } catch (e: Exception) {
                BralatroTools.logException("ScriptProcessorManager", e)
            }
        }
    }

    /**
     * Stop all running tasks
     */
    @Synchronized
    fun shutdown() {
        // shutdown cancels the current task and drops the test list and wake lock. It leaves
        // results, testIndex and the saved preferences as they are and emits nothing, so the
        // negative WaitUntil branch emits its own result after calling it.
        try {
            scriptRunning = false
            taskRunning = false
            currentTask?.cancel()
            scriptXml = null
            tests = null
            releaseWakeLock()
        } catch (e: Exception) {

        }
    }

    /**
     * Get a timeout for the WAKE_LOCK
     *
     * @return the timeout in milliseconds or 0
     */
    fun getWakeLockTimeout(): Long {
        try {
            // Reads the scheduled script for simMccMnc afresh, rather than using the running test
            // list.
            val xmlParser = ScriptProcessorXmlParser().apply {
                parse(MccServiceSettings.getScheduledTestScript(context, simMccMnc))
            }
            val xmlTimeout = xmlParser.getTotalDuration()?.toLong() ?: 0L
            // Adds 20% headroom, so a total duration of 100000 becomes 120000. A missing or zero
            // total, or any parse exception, gives 0.
            return if (xmlTimeout != 0L) (xmlTimeout * 1.2).toLong() else 0L
        } catch (e: Exception) {
            return 0L
        }
    }

    /**
     * This will get the location valid that will be attached to the test result.
     */
    fun isLocationValid(location: Location?): Boolean {
        // A threshold of zero or below disables that check. With both checks disabled, every
        // location is accepted, including null.
        val datatestLocationAccuracyThreshold = MccServiceSettings.getDatTestLocationAccuracyThreshold(context, simMccMnc)
        val dataTestLocationAgeThreshold = MccServiceSettings.getDataTestLocationAgeThreshold(context, simMccMnc)
        if (dataTestLocationAgeThreshold > 0 || datatestLocationAccuracyThreshold > 0) {
            if (location == null) {
                BralatroTools.logWarning(ScriptProcessorManager::class.java.name, "DataTest location invalid, ignoring the results")
                return false
            }
            if (dataTestLocationAgeThreshold > 0) {
                // The age is the corrected clock minus the fix time, both in milliseconds. With a
                // threshold of 60000, a fix taken 90000 ms ago fails.
                val locationAge: Long = TimeOffsetManager.getCorrectedTimeMillis() - location.time
                if (locationAge > dataTestLocationAgeThreshold) {
                    BralatroTools.logWarning("ScriptProcessorManager", "DataTest location too old (" + locationAge + " > " + dataTestLocationAgeThreshold + ") , ignoring the results")
                    return false
                }
            }
            // Location accuracy is in meters. With a threshold of 50, an accuracy of 80 fails.
            if (datatestLocationAccuracyThreshold > 0 && location.accuracy > datatestLocationAccuracyThreshold) {
                BralatroTools.logWarning("ScriptProcessorManager", "DataTest location inaccurate (" + location.accuracy + " > " + datatestLocationAccuracyThreshold + ") , ignoring the results")
                return false
            }
        }
        return true
    }

    /**
     * Informs the listener that the script is complete and stops it
     */
    @Synchronized
    fun restart() {
        // Runs on the main looper after a timeout. It notifies the listener and clears
        // scriptRunning, but it keeps the test list and preferences and emits no result. Because
        // scriptRunning is now false, a later stopScriptProcessor returns early.
        if (listener != null && scriptRunning) {
            listener!!.onScriptComplete(results)
            BralatroTools.log(ScriptProcessorManager::class.java.name, "script complete")
        }
        scriptRunning = false
        BralatroTools.log(ScriptProcessorManager::class.java.name, "Script complete, stopping.")
    }

    /**
     * Returns the subject itself rather than a wrapped observable.
     */
    fun getScriptResultObservable(): PublishSubject<Boolean> {
        return scriptResultSubject
    }

    @SuppressLint("InvalidWakeLockTag")
    @Synchronized
    fun obtainWakeLock() {
        try {
            // Without the WAKE_LOCK permission, or if any call throws, no lock is taken and the
            // step runs anyway.
            if (ContextCompat.checkSelfPermission(context, "android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED) {
                // A new lock is created only when none is held, so repeated calls between steps do
                // not stack. Each creation re-parses the scheduled script through
                // getWakeLockTimeout.
                if (wakeLock == null || !wakeLock!!.isHeld) {
                    val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "script_processor")
                    wakeLock!!.acquire(getWakeLockTimeout())

                    BralatroTools.log(ScriptProcessorManager::class.java.name, "Obtaining wake lock ...")
                }
            }
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun releaseWakeLock() {
        try {
            if (ContextCompat.checkSelfPermission(context, "android.permission.WAKE_LOCK") == PackageManager.PERMISSION_GRANTED) {
                // The lock is released and nulled together so that the next obtainWakeLock creates
                // a fresh lock. Throwable is caught, so a release failure is not propagated.
                if (wakeLock != null && wakeLock!!.isHeld) {
                    wakeLock!!.release()
                    wakeLock = null
                    BralatroTools.log(ScriptProcessorManager::class.java.name, "Releasing wake lock ...")
                }
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * Drops the script, clears the saved progress and reports an unsuccessful run
     */
    @SuppressLint("ApplySharedPref")
    fun resetScriptState() {
        // Neither releases the wake lock nor cancels the current task. In this class it is reached
        // from the gates in start and from stopScriptProcessor.
        tests = null
        scriptRunning = false
        if (backgroundMode) {
            val prefs = context.getSharedPreferences("com.bralatro.mcc.sdk.SHARED_PREFERNCES", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.remove(scriptPrefsKey)
            editor.remove(indexPrefsKey)
            editor.commit()
        }

        // If the subject has already completed, for example with true from
        // notifyIfFinalTestPointSubmitted, this emission and completion are ignored.
        scriptResultSubject.onNext(false)
        scriptResultSubject.onComplete()
    }

    override fun taskStarted(task: TestTask) {
        if (listener != null) {
            // Reports testIndex - 1, the position of the step that just started.
            Handler(Looper.getMainLooper()).post(Runnable { listener!!.onTaskStarted(testIndex - 1, task) })
        }
    }

    override fun taskComplete(task: TestTask?, result: TestResult?) {
        // Only results other than upload, download and ping advance the script here, with video
        // download results explicitly included. A null result also passes this check. For the
        // three excluded types, this callback only notifies the listener.
        if (result is VideoDownloadTestResult || (result !is UploadTestResult && result !is DownloadTestResult && result !is PingTestResult)) {
            taskRunning = false
            // A callback from a task that is not currentTask clears taskRunning and the wake lock
            // but schedules no next step.
            if (task !== currentTask) {
                // somehow a wrong test task is calling this runnable ...
                releaseWakeLock()
                BralatroTools.logError(
                    ScriptProcessorManager::class.java.name,
                    "onTaskComplete: " + "Unexpected task completion: " +
                            task!!.test
                )
            } else {
                BralatroTools.log(
                    ScriptProcessorManager::class.java.name,
                    "onTaskComplete: " + (testIndex - 1) + ": " + task!!.test
                )
                var delay: Long = 0
                if (result != null) {
                    BralatroTools.log(
                        ScriptProcessorManager::class.java.name,
                        "results: " + (testIndex - 1) + ": " + result
                    )
                    results!!.add(result)
                    queueTestResult(result)
                }

                // Should we wait longer before starting the next task
                val taskDuration = task.duration
                val testDuration = task.test.duration
                // Pads the step to the test's configured duration. A test duration of 60000 with a
                // task that took 45000 gives a delay of 15000 ms. A zero test duration, or a task
                // that ran at least that long, gives no delay.
                if (testDuration > 0 && taskDuration < task.test.duration) {
                    delay = task.test.duration - taskDuration
                }
                if (!backgroundMode) {
                    // If the task was handled manually the delay had to be 0
                    delay = 0
                }

                // Perform next task after delay
                BralatroTools.log(
                    ScriptProcessorManager::class.java.name,
                    "Starting next task in $delay ms ..."
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    doNextTask()
                }, delay)
            }
        }
        if (listener != null) {
            // The listener is notified for every completion, including the excluded result types
            // and tasks that are not currentTask.
            Handler(this.context.mainLooper).post(ScriptTaskNotifier(this, task, result, 0))
        }
    }

    override fun taskError(task: TestTask, e: Exception?, result: TestResult) {
        // Uses the same result-type filter and stale-task check as taskComplete.
        if (result is VideoDownloadTestResult || (result !is UploadTestResult && result !is DownloadTestResult && result !is PingTestResult)) {
            taskRunning = false
            if (task !== currentTask) {
                // somehow a wrong test task is calling this runnable ...
                releaseWakeLock()
                BralatroTools.logError(
                    ScriptProcessorManager::class.java.name,
                    "onTaskError: " + "Unexpected task error: " +
                            task.test
                )
            } else {
                BralatroTools.log(
                    ScriptProcessorManager::class.java.name,
                    "onTaskError: " + (testIndex - 1) + ": " + task.test
                )
                // An error still records and queues its result, then advances with the same
                // padding delay as a completion.
                results!!.add(result)
                queueTestResult(result)
                var delay: Long = 0
                // Should we wait longer before starting the next task
                val taskDuration = task.duration
                val testDuration = task.test.duration
                if (testDuration > 0 && taskDuration < task.test.duration) {
                    delay = task.test.duration - taskDuration
                }
                if (!backgroundMode) {
                    // If the task was handled manually the delay had to be 0
                    delay = 0
                }

                // Perform next task after delay
                BralatroTools.log(
                    ScriptProcessorManager::class.java.name,
                    "Starting next task in $delay ms ..."
                )
                Handler(Looper.getMainLooper()).postDelayed({
                    doNextTask()
                }, delay)
            }
        }
        if (listener != null) {
            Handler(context.mainLooper).post(Runnable { listener!!.onTaskError(testIndex - 1, task, e, result) })
        }
    }

    override fun taskProgressUpdated(task: TestTask, result: TestResult) {
        BralatroTools.log(ScriptProcessorManager::class.java.name, "onTaskProgressUpdated")
        if (listener != null) {
            Handler(context.mainLooper).post(ScriptTaskNotifier(this, task, result, 1))
        }
    }

    override fun taskTimedOut(task: TestTask, result: TestResult) {
        if (result is VideoDownloadTestResult || (result !is UploadTestResult && result !is DownloadTestResult && result !is PingTestResult)) {
            taskRunning = false
            if (task !== currentTask) {
                // somehow a wrong test task is calling this runnable ...
                releaseWakeLock()
                BralatroTools.logError(
                    ScriptProcessorManager::class.java.name,
                    "onTaskTimedOut: " + "Unexpected task timeout: " +
                            task.test
                )
            } else {
                BralatroTools.log(
                    ScriptProcessorManager::class.java.name,
                    "onTaskTimedOut: " + (testIndex - 1) + ": " + task.test
                )
                // A timeout records its result and then ends the script instead of advancing.
                // restart reports completion to the listener, but the result subject is not
                // completed on this path.
                results!!.add(result)
                queueTestResult(result)

                // Stop processing and inform listener that the script has finished
                Handler(Looper.getMainLooper()).post {
                    restart()
                }
            }
        }
        if (listener != null) {
            Handler(context.mainLooper).post(Runnable { listener!!.onTaskTimeout(testIndex - 1, task, result) })
        }
    }

    private fun stopScriptProcessor() {
        // Check it is running
        if (!this.scriptRunning) {
            return
        }

        // Inform listener
        if (listener != null) {
            listener!!.onScriptComplete(results)
        }
        results = null
        scriptRunning = false
        BralatroTools.log(ScriptProcessorManager::class.java.name, "Script complete, stopping.")
        // resetScriptState then drops the tests, clears saved progress in background mode and
        // emits false. Observers see that false unless the subject already completed with true.
        resetScriptState()
    }

}

/** The SDK's entry for reporting test points of a script run. */
class MCCSdk private constructor() {
    private var reportingController: ReportingController? = null

    @Synchronized
    fun getReportingController(context: Context): ReportingController =
        reportingController ?: ReportingController(context.applicationContext).also { reportingController = it }

    companion object {
        /**
         * Created eagerly when the companion object initializes, so getInstance always returns
         * this one object.
         */
        private val instance = MCCSdk()

        @JvmStatic
        fun getInstance(): MCCSdk = instance
    }
}

/**
 * Saves a browser group test's pages as an httppageload event (type 5, subtype 18) on a network
 * snapshot of the primary SIM, and persists the event queue. Foreground and background script
 * runs report alike.
 */
class ReportingController(private val context: Context) {
    fun queueTestPoint(result: BrowserGroupTestResult, backgroundMode: Boolean) {
        // Uses the primary SIM's snapshot regardless of which SIM the script ran on. When no
        // snapshot exists, the result is logged and dropped.
        val collection = DataSnapshotProvider.getInstance(context)
            .getSnapshot(SimIdentifier.PRIMARY)
        if (collection == null) {
            BralatroTools.log(ReportingController::class.java.name, "Not saving BrowserGroupTestResult, no snapshot")
            return
        }
        collection.setEventType(5, 18)
        collection.putObject("browser_test_results", result.pages)
        val eventQueue = EventQueue.getInstance(context)
        eventQueue.add(context, collection, SimIdentifier.PRIMARY)
        // The queue is saved right after the add, so the new event is included in what is
        // persisted.
        eventQueue.saveQueue(context)
    }
}
