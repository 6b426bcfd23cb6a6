package io.mivezo.app.scanner

import android.Manifest
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.h
import androidx.camera.core.impl.i
import androidx.camera.core.impl.n
import androidx.camera.core.impl.o
import androidx.camera.view.PreviewView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.gms.internal.mlkit_vision_barcode.t
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl
import io.mivezo.app.R
import io.mivezo.app.core.components.ProgressComponent
import io.mivezo.app.core.extensions.setupToolbar
import app.core.ActionBarBinding
import app.core.ActivityQrScannerBinding
import app.core.BarcodeAnalyzer
import app.core.CommonUtils
import app.core.ComponentContext
import app.core.ContextUtils
import app.core.LensSelector
import app.core.LoggingOptions
import app.core.ModuleInfo
import app.core.RequestPermissionContract
import app.core.ResultLauncher
import app.core.ScanResultConsumer
import app.core.ScannerCameraController
import app.core.ScannerFactory
import app.core.ScannerOptions
import app.core.ScannerSupport
import app.core.ScanningEngine
import app.core.TaskRunnable
import app.core.ViewUtils
import app.core.isPermissionGranted
import java.util.Objects
import java.util.concurrent.Executor

/**
 * Screen that shows the camera preview and scans QR codes. Scanning starts only once camera
 * permission is held.
 */
class QRScannerActivity : AppCompatActivity() {

    private var scanner: BarcodeScannerImpl? = null
    /**
     * Registered in a property initializer so registration happens before the activity is started,
     * as AndroidX requires. A denial leaves the screen without scanning.
     */
    val permissionLauncher: ResultLauncher<String> =
        registerForActivityResult(RequestPermissionContract()) { isGranted ->
            if (isGranted) {
                startScanning()
            }
        }

    lateinit var binding: ActivityQrScannerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the display awake for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)

        val view: View = layoutInflater.inflate(R.layout.activity_qr_scanner, null, false)
        // Holds the view currently being looked up, so if a lookup fails it names the first view
        // that is absent.
        var missingId = R.id.actionbar
        // The four background views are only checked for presence and are not kept in the binding.
        val actionbarView = ViewUtils.findChildViewById(view, R.id.actionbar)
        if (actionbarView != null) {
            val actionbar = ActionBarBinding.bind(actionbarView)
            missingId = R.id.bgBottom
            if (ViewUtils.findChildViewById(view, R.id.bgBottom) != null) {
                missingId = R.id.bgLeft
                if (ViewUtils.findChildViewById(view, R.id.bgLeft) != null) {
                    missingId = R.id.bgRight
                    if (ViewUtils.findChildViewById(view, R.id.bgRight) != null) {
                        missingId = R.id.bgTop
                        if (ViewUtils.findChildViewById(view, R.id.bgTop) != null) {
                            missingId = R.id.button
                            val button = ViewUtils.findChildViewById(view, R.id.button) as MaterialButton?
                            if (button != null) {
                                missingId = R.id.progressComponent
                                if ((ViewUtils.findChildViewById(view, R.id.progressComponent) as ProgressComponent?) != null) {
                                    missingId = R.id.scan_camera
                                    if ((ViewUtils.findChildViewById(view, R.id.scan_camera) as ImageView?) != null) {
                                        missingId = R.id.title
                                        val title = ViewUtils.findChildViewById(view, R.id.title) as TextView?
                                        if (title != null) {
                                            missingId = R.id.viewFinder
                                            val viewFinder = ViewUtils.findChildViewById(view, R.id.viewFinder) as PreviewView?
                                            if (viewFinder != null) {
                                                val layout = view as CoordinatorLayout
                                                binding = ActivityQrScannerBinding(layout, actionbar, button, title, viewFinder)
                                                // Touches are dropped while another window covers
                                                // this layout.
                                                layout.filterTouchesWhenObscured = true
                                                setContentView(layout)

                                                val toolbar = binding.actionbar.toolbar as MaterialToolbar
                                                setupToolbar(toolbar, true) {
                                                    hide()
                                                }

                                                val screen = binding
                                                // The caller must put a ScanType under SCAN_TYPE. If
                                                // it is absent the cast throws, and a value of
                                                // another type throws as well.
                                                val type = intent.getSerializableExtra("SCAN_TYPE") as ScanType
                                                // Only PaperWallet changes the texts. Every other
                                                // type keeps the layout's defaults.
                                                when (type) {
                                                    ScanType.PaperWallet -> {
                                                        (screen.actionbar.toolbar as MaterialToolbar)
                                                            .setTitle(getString(R.string.qr_scanner_paper_wallet_toolbar))
                                                        screen.title.text = getString(R.string.qr_scanner_paper_wallet_title)
                                                        screen.button.apply {
                                                            text = getString(R.string.qr_scanner_enter_details_manually_button)
                                                            setOnClickListener {
                                                                // Manual entry means leaving the scanner and
                                                                // returning to the previous screen.
                                                                onBackPressedDispatcher.onBackPressed()
                                                            }
                                                        }
                                                    }

                                                    else -> {}
                                                }
                                                // Reached only when every required view was found,
                                                // and it skips the throw below.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if bgLeft is absent, missingId still holds bgLeft and the message names
        // that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the scanner, and the null stops a later close from reaching the same instance.
        scanner?.close().also {
            scanner = null
        }
    }

    override fun onStart() {
        super.onStart()

        // Checked on every start, so scanning resumes whenever the activity becomes visible again.
        if (isPermissionGranted(Manifest.permission.CAMERA)) {
            startScanning()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Can run on every start and from the permission callback. The previous scanner is closed
     * first so that only one stays open.
     */
    fun startScanning() {
        scanner?.close()

        val executor: Executor = ContextUtils.getMainExecutor(this)
        // 256 selects the QR code format
        val options = ScannerOptions(256)
        val factory = ComponentContext.getInstance().get(ScannerFactory::class.java)
        val engine = factory.detectorCache.get(options) as ScanningEngine
        val taskExecutor = factory.executorSelector.provider.get() as Executor
        // The library name passed to logging depends on whether the module is bundled.
        val libraryName = if (ModuleInfo.isBundled()) "barcode-scanning" else "play-services-mlkit-barcode-scanning"
        // Logger creation is serialised with other code that locks the ScannerSupport class.
        val logger: t = synchronized(ScannerSupport::class.java) {
            // Both properties are always set, so this check never fails
            val flags = (1 or 2).toByte()
            if (flags.toInt() != 3) {
                val builder = StringBuilder()
                if ((flags.toInt() and 1) == 0) {
                    builder.append(" enableFirelog")
                }
                if ((flags.toInt() and 2) == 0) {
                    builder.append(" firelogEventType")
                }
                throw IllegalStateException("Missing required properties:" + builder.toString())
            }
            ScannerSupport.getLogger(LoggingOptions(libraryName, true, 1))
        }
        val impl = BarcodeScannerImpl(options, engine, taskExecutor, logger)

        val controller = ScannerCameraController(this)
        // The analyzer is given a list holding just this one scanner.
        val scanners = ScannerSupport.singletonList(impl)
        val consumer = ScanResultConsumer(impl, this)
        val analyzer = BarcodeAnalyzer(scanners, executor, consumer)

        CommonUtils.checkMainThread()
        val oldAnalyzer: h.a? = controller.analysisAnalyzer
        if (oldAnalyzer !== analyzer || controller.analysisExecutor !== executor) {
            controller.analysisExecutor = executor
            controller.analysisAnalyzer = analyzer
            controller.imageAnalysis.A(executor, analyzer)
            // The analyzer's b() value changed: rebuild the analysis use case keeping its options
            if (!Objects.equals(oldAnalyzer?.b(), analyzer.b())) {
                // Reads the current backpressure and queue depth, falling back to 0 and 6 when
                // unset, so the rebuilt use case keeps them.
                val config = controller.imageAnalysis.f as i
                val backpressureOption = i.z
                val backpressure = (config.e() as o).d(backpressureOption, 0) as Int
                val currentConfig = controller.imageAnalysis.f as i
                val queueDepthOption = i.A
                val queueDepth = (currentConfig.e() as o).d(queueDepthOption, 6) as Int
                CommonUtils.checkMainThread()
                val provider = controller.cameraProvider
                // Unbinds the old analysis use case before it is replaced. With no provider,
                // nothing is bound yet.
                if (provider != null) {
                    provider.b(controller.imageAnalysis)
                }
                val builder = h.c()
                val bundle: n = builder.a
                bundle.E(backpressureOption, backpressure)
                bundle.E(queueDepthOption, queueDepth)
                val analysis = builder.e()
                controller.imageAnalysis = analysis
                val analysisExecutor = controller.analysisExecutor
                // The analyzer is attached to the new use case only when both the executor and the
                // analyzer are set.
                if (analysisExecutor != null) {
                    val currentAnalyzer = controller.analysisAnalyzer
                    if (currentAnalyzer != null) {
                        analysis.A(analysisExecutor, currentAnalyzer)
                    }
                }
                controller.startCamera(null)
            }
        }

        val selector = LensSelector.BACK
        CommonUtils.checkMainThread()
        val oldSelector = controller.cameraSelector
        // A lens change unbinds all four use cases and restarts the camera, passing along the
        // previous selector.
        if (oldSelector !== selector) {
            controller.cameraSelector = selector
            val provider = controller.cameraProvider
            if (provider != null) {
                provider.b(controller.preview, controller.imageCapture, controller.imageAnalysis, controller.videoCapture)
                controller.startCamera(TaskRunnable(controller, 10, oldSelector))
            }
        }

        CommonUtils.checkMainThread()
        // Binds the camera to this activity's lifecycle, so it stops and resumes along with the
        // activity.
        controller.lifecycleOwner = this
        controller.startCamera(null)

        // Attaching the controller lets the view show its frames.
        binding.viewFinder.controller = controller
        // Stored only after setup so that onDestroy or the next startScanning closes it.
        scanner = impl
    }
}
