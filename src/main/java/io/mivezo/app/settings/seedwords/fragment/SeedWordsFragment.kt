/*
 * Shows a masked 24-word seed grid with two actions: revealing the words and exporting a paper
 * wallet PDF. Both actions arrive as fragment results registered in onCreate on the parent
 * fragment manager. A positive "VIEW_SEED_PHRASE_REQUEST_KEY" result swaps this screen for
 * ViewSeedWordsFragment. The print button posts "GENERATE_PAPER_WALLET_REQUEST_KEY" to that same
 * manager, which shows a warning sheet. A later "GENERATE_PAPER_WALLET" result then collects the
 * view model's QR content, draws it into a paper wallet layout and exports that layout through
 * PdfExporter.
 */
package io.mivezo.app.settings.seedwords.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar

import io.mivezo.app.R
import app.core.ClickHandler3
import io.mivezo.app.core.BaseFragment
import app.core.PaperWalletWarningSheet
import app.core.PdfExporter
import io.mivezo.app.core.QrCodeEncoder
import app.core.WordListAdapter as SeedWordsAdapter
import app.core.hide
import app.core.show
import app.core.UiState
import io.mivezo.app.core.extensions.hideKeyboard
import app.core.tagOf
import io.mivezo.app.databinding.FragmentSeedWordsBinding
import io.mivezo.presentation.profile.share.viewmodel.ShareProfileViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class SeedWordsFragment : BaseFragment<FragmentSeedWordsBinding>() {
    companion object {
        const val defaultIndex = 0
    }

    override val screenName: String = "SeedWordsScreen"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSeedWordsBinding =
        FragmentSeedWordsBinding::inflate

    private val viewModel by viewModel<ShareProfileViewModel>()

    private lateinit var pdfHelper: PdfExporter

    /**
     * Holds the active QR collection so that each new "GENERATE_PAPER_WALLET" result cancels the
     * previous collector first; without it, collectors would pile up and each would export its own
     * PDF.
     */
    private var paperWalletJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        // Built in onCreate so it exists before any Success state can reach startExport;
        // requireContext is safe to call here because the fragment is already attached.
        pdfHelper = PdfExporter(context, this)

        setFragmentResultListener("VIEW_SEED_PHRASE_REQUEST_KEY") { _, bundle ->
            val privatePhRes = bundle.getBoolean("REQUEST_RESULT")
            if (privatePhRes) {
                requireActivity().supportFragmentManager.beginTransaction().apply {
                    setReorderingAllowed(true)
                    // The activity's container is replaced with no addToBackStack call, so this
                    // transaction adds no back stack entry that would lead back to this screen.
                    replace(R.id.container, ViewSeedWordsFragment::class.java, null)
                    commit()
                }
            }
        }

        setFragmentResultListener("GENERATE_PAPER_WALLET_REQUEST_KEY") { _, bundle ->
            val confirm = bundle.getBoolean("REQUEST_RESULT")
            if (confirm) {
                hideKeyboard()
                val warningSheet = PaperWalletWarningSheet()
                warningSheet.show(parentFragmentManager, tagOf(this))

                // FragmentManager keeps one listener per key, so registering again on every
                // confirmation replaces the earlier "GENERATE_PAPER_WALLET" listener instead of
                // adding a second one.
                setFragmentResultListener("GENERATE_PAPER_WALLET") { _, _ ->
                    with(binding) {
                        paperWalletJob?.cancel()
                        // The collection is bound to the view lifecycle, so it stops when the view
                        // is destroyed, together with the binding views it touches.
                        paperWalletJob = viewLifecycleOwner.lifecycleScope.launch {
                            viewModel.paperWalletQrContent.collect { state ->
                                when (state) {
                                    UiState.Idle -> {
                                        progressComponent.hide()
                                    }

                                    is UiState.ActionState -> {
                                        progressComponent.show()
                                        Snackbar.make(
                                            root,
                                            R.string.paper_wallet_generate_error,
                                            Snackbar.LENGTH_SHORT,
                                        ).show()
                                    }

                                    is UiState.Success<*> -> {

                                        progressComponent.show()
                                        // Render the QR code into the paper wallet layout and export it as a PDF
                                        val size = resources.getDimensionPixelSize(R.dimen.qr_size)
                                        val bitmap = QrCodeEncoder.encode(
                                            content = state.data as String,
                                            width = size,
                                            height = size,
                                        )

                                        val layoutInflater = LayoutInflater.from(context)
                                        // Passing root with attachToRoot false lets root supply
                                        // layout params while the view stays off screen; it exists
                                        // only to be rendered into the PDF.
                                        val view = layoutInflater.inflate(R.layout.paper_wallet, root, false)
                                        view.findViewById<ImageView>(R.id.qrCode).setImageBitmap(bitmap)
                                        pdfHelper.startExport(view, "paper_wallet.pdf")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.actionbar.toolbar
        setupToolbar(toolbar, true, getString(R.string.seed_words_toolbar))
        val color = requireContext().getColor(R.color.wm_background_app_bars)
        applyStatusBarColor(color)

        with(binding.recyclerView) {
            setHasFixedSize(true)
            // All 24 rows hold the same placeholder string, so the real words never appear on this
            // screen; setHasFixedSize tells the RecyclerView that adapter changes will not alter
            // its own size.
            adapter = SeedWordsAdapter(MutableList(24) { getString(R.string.seed_words_placeholder) })
        }

        with(binding) {
            // The words are shown only after the authentication sheet posts
            // "VIEW_SEED_PHRASE_REQUEST_KEY".
            viewSeedWordsButton.setOnClickListener(ClickHandler3(this@SeedWordsFragment, 18, this))

            printPaperWalletButton.setOnClickListener(
                View.OnClickListener {
                    // The result goes to the parent fragment manager, where onCreate registered
                    // this fragment's own listener. It is delivered while the fragment is started,
                    // so tapping the button leads straight to the warning sheet.
                    parentFragmentManager.setFragmentResult(
                        "GENERATE_PAPER_WALLET_REQUEST_KEY",
                        bundleOf("REQUEST_RESULT" to true),
                    )
                },
            )
        }
    }
}
