/*
 * Shows an eSIM activation code as a square QR bitmap and wires up the share and scan buttons.
 * onCreate builds the PdfExporter before any view exists, so pdfHelper is already set when the
 * view and its listeners use it. onViewCreated reads the code from the arguments, encodes it at
 * the qr_size dimension for both sides, and hands that same bitmap to the share listener.
 */
package io.mivezo.app.mobile.esim.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.PdfExporter
import app.core.ClickListener
import app.core.ViewBindings.fail
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.core.QrCodeEncoder
import app.core.FragmentEsimQrCodeBinding
import io.mivezo.domain.config.model.Feature

class ESimQRCodeFragment : BaseFeatureFragment<FragmentEsimQrCodeBinding>() {
    override val screenName = "ESim QR Code screen"
    override val feature = Feature.E_SIM

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentEsimQrCodeBinding =
        FragmentEsimQrCodeBinding::inflate

    /**
     * Set in onCreate and read by QrPdfExportAction; because it is lateinit, reading it before
     * onCreate throws.
     */
    lateinit var pdfHelper: PdfExporter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pdfHelper = PdfExporter(requireContext(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding.actionbar.toolbar, showBackButton = true, title = getString(R.string.install_esim_label))

        val qrImageSize = resources.getDimensionPixelSize(R.dimen.qr_size)
        // The literal equals ACTIVATION_CODE_KEY, so a missing argument goes to fail() and null is
        // never encoded.
        val activationCode = arguments?.getString("ACTIVATION_CODE_KEY") ?: fail()
        val generatedQRBitmap: Bitmap = QrCodeEncoder.encode(activationCode, qrImageSize, qrImageSize)
        binding.qrCode.setImageBitmap(generatedQRBitmap)

        binding.shareQRCodeButton.setOnClickListener(
            QRCodeShareClickListener(this, binding, generatedQRBitmap)
        )
        binding.scanQRCodeButton.setOnClickListener(
            ClickListener(this, 20)
        )

    }

    companion object {
        /**
         * Callers put arguments under these keys, and the code reads them back through equal
         * string literals.
         */
        const val ACTIVATION_CODE_KEY = "ACTIVATION_CODE_KEY"
        const val E_SIM_ID_KEY = "E_SIM_ID_KEY"
    }
}
