/*
 * Runs a full-screen camera preview that looks for QR codes with an ML Kit barcode client fed by a
 * CameraX lifecycle controller. onCreate inflates the layout, checks that each required view
 * exists, builds the binding and adjusts the texts for the requested scan type. onStart then asks
 * for camera permission if needed, and both paths end in startScanning, which wires the client
 * into an image analyzer. The binding and the scanner field are the shared state: startScanning
 * needs the binding from onCreate, and onDestroy closes whatever client startScanning stored last.
 */
package io.mivezo.app.scanner

import android.Manifest
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import io.mivezo.app.R
import io.mivezo.app.core.components.ProgressComponent
import io.mivezo.app.core.extensions.setupToolbar
import app.core.ActionBarBinding
import io.mivezo.app.databinding.LayoutActionbarBinding
import app.core.ActivityQrScannerBinding
import app.core.BarcodeAnalyzer
import app.core.ClickListener
import app.core.LoggingOptions
import app.core.ScanResultConsumer
import app.core.ViewUtils
import app.core.TaskRunnable
import app.core.isPermissionGranted
import java.util.concurrent.Executor
import java.util.Objects

class QRScannerActivity : AppCompatActivity() {

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Holds the client from the latest startScanning call so that the next call or onDestroy can
     * close it; it is null before the first scan and after destruction.
     */
    private var scanner: BarcodeScanner? = null
    /**
     * This is registered as a property initializer, so it runs at construction, before the
     * activity is started. A grant starts scanning; a denial does nothing, so the preview stays
     * empty.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                startScanning()
            }
        }

    /**
     * This is assigned only on the successful path of onCreate; startScanning reads viewFinder
     * from it, so scanning must not start before onCreate completes.
     */
    lateinit var binding: ActivityQrScannerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is set before super.onCreate, so the screen stays on from the first frame while
        // the user aims at a code.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)

        val view: View = layoutInflater.inflate(R.layout.activity_qr_scanner, null, false)
        // missingId always names the view being looked up, so whichever lookup fails leaves its ID
        // here for the exception below. For example, if bgLeft is absent, the chain stops with
        // missingId = R.id.bgLeft.
        var missingId = R.id.actionbar
        val actionbarView = ViewBindings.findChildViewById<View>(view, R.id.actionbar)
        if (actionbarView != null) {
            val actionbar = LayoutActionbarBinding.bind(actionbarView)
            missingId = R.id.bgBottom
            // bgBottom, bgLeft, bgRight, bgTop, progressComponent and scan_camera are only checked
            // for presence; none of them is passed to the binding.
            if (ViewBindings.findChildViewById<View>(view, R.id.bgBottom) != null) {
                missingId = R.id.bgLeft
                if (ViewBindings.findChildViewById<View>(view, R.id.bgLeft) != null) {
                    missingId = R.id.bgRight
                    if (ViewBindings.findChildViewById<View>(view, R.id.bgRight) != null) {
                        missingId = R.id.bgTop
                        if (ViewBindings.findChildViewById<View>(view, R.id.bgTop) != null) {
                            missingId = R.id.button
                            val button = ViewBindings.findChildViewById<View>(view, R.id.button) as MaterialButton?
                            if (button != null) {
                                missingId = R.id.progressComponent
                                if ((ViewBindings.findChildViewById<View>(view, R.id.progressComponent) as ProgressComponent?) != null) {
                                    missingId = R.id.scan_camera
                                    if ((ViewBindings.findChildViewById<View>(view, R.id.scan_camera) as ImageView?) != null) {
                                        missingId = R.id.title
                                        val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
                                        if (title != null) {
                                            missingId = R.id.viewFinder
                                            val viewFinder = ViewBindings.findChildViewById<View>(view, R.id.viewFinder) as PreviewView?
                                            if (viewFinder != null) {
                                                // The layout root must be a CoordinatorLayout, or
                                                // this cast throws.
                                                val layout = view as CoordinatorLayout
                                                binding = ActivityQrScannerBinding(layout, actionbar, button, title, viewFinder)
                                                // With this set, Android drops touches that arrive
                                                // while another window covers this one.
                                                layout.filterTouchesWhenObscured = true
                                                setContentView(layout)

                                                val toolbar = binding.actionbar.toolbar as MaterialToolbar
                                                setupToolbar(toolbar, true) {
                                                    hide()
                                                }

                                                val screen = binding
                                                // The launching intent must carry a ScanType under
                                                // SCAN_TYPE; a missing extra makes this non-null
                                                // cast throw.
                                                val type = intent.getSerializableExtra("SCAN_TYPE") as ScanType
                                                // Cancel leaves the scan with no result; the paper
                                                // wallet's manual entry below replaces it.
                                                screen.button.setOnClickListener(ClickListener(this, 23))
                                                // Only PaperWallet changes the screen; every other
                                                // type keeps the layout's texts and the listener set
                                                // above.
                                                when (type) {
                                                    ScanType.PaperWallet -> {
                                                        (screen.actionbar.toolbar as MaterialToolbar)
                                                            .setTitle(getString(R.string.qr_scanner_paper_wallet_toolbar))
                                                        screen.title.text = getString(R.string.qr_scanner_paper_wallet_title)
                                                        screen.button.apply {
                                                            text = getString(R.string.qr_scanner_enter_details_manually_button)
                                                            // This replaces the earlier listener, so for
                                                            // PaperWallet the button leaves the screen the same
                                                            // way the back action does.
                                                            setOnClickListener {
                                                                onBackPressedDispatcher.onBackPressed()
                                                            }
                                                        }
                                                    }

                                                    else -> {}
                                                }
                                                // Returning here is what skips the exception, which
                                                // is reached only when a lookup failed.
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
        // The resource name turns the numeric ID into a readable view name in the crash message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The also block runs even when scanner is already null, so the field is cleared in either
        // case.
        scanner?.close().also {
            scanner = null
        }
    }

    override fun onStart() {
        super.onStart()

        // onStart runs on every return to the foreground, so scanning is rebuilt each time the
        // activity becomes visible.
        if (isPermissionGranted(Manifest.permission.CAMERA)) {
            startScanning()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    fun startScanning() {
        // Closing the old client and unbinding the old controller first keeps repeated calls, from
        // onStart and the permission callback, from leaving two pipelines running.
        scanner?.close()
        (binding.viewFinder.controller as? LifecycleCameraController)?.unbind()

        // The analyzer runs on the main thread's executor, so per-frame work competes with UI
        // work.
        val executor: Executor = ContextCompat.getMainExecutor(this)
        // Limiting recognition to QR codes means other barcode formats in view are not reported.
        val options = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        val impl = BarcodeScanning.getClient(options)

        val controller = LifecycleCameraController(this)
        // The same client goes to both the consumer and the analyzer, and it is stored in scanner
        // below.
        val consumer = ScanResultConsumer(impl, this)
        val analyzer = BarcodeAnalyzer(listOf(impl), executor, consumer)
        controller.setImageAnalysisAnalyzer(executor, analyzer)
        controller.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        // Binding to this activity's lifecycle makes CameraX open and release the camera as the
        // activity starts and stops.
        controller.bindToLifecycle(this)

        // Attaching the controller to the PreviewView is what puts the camera frames on screen.
        binding.viewFinder.controller = controller
        scanner = impl
    }
}
