/*
 * Draws the shown QR bitmap into a separate e_sim_qr_code layout and exports it as a PDF named
 * after the eSIM id. It runs only when invoked, reads the id at that moment, and relies on
 * pdfHelper set in onCreate.
 */
package io.mivezo.app.mobile.esim.fragment

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.ImageView
import app.core.ViewBindings.fail
import io.mivezo.app.R
import app.core.FragmentEsimQrCodeBinding

internal class QrPdfExportAction(
    private val fragment: ESimQRCodeFragment,
    private val binding: FragmentEsimQrCodeBinding,
    private val bitmap: Bitmap
) : () -> Unit {

    override fun invoke() {
        val eSimId = fragment.arguments?.getString("E_SIM_ID_KEY") ?: fail()

        val inflater = LayoutInflater.from(fragment.context)
        // attachToRoot is false, so binding.root only supplies layout params and the view never
        // joins the screen.
        val view = inflater.inflate(R.layout.e_sim_qr_code, binding.root, false)

        view.findViewById<ImageView>(R.id.qrCode).setImageBitmap(bitmap)
        fragment.pdfHelper.startExport(view, "e_sim_${eSimId}_qr_code.pdf")
    }
}
