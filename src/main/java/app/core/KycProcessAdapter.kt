/*
 * Shows a list of KYC processes in a RecyclerView, with four row kinds. The row kind comes from
 * two inputs: whether the item is an ImplementedKYCProcess, and the adapter-wide isImplemented
 * flag. getItemViewType turns that pair into a type code. onCreateViewHolder maps the code to a
 * holder class and binding, and onBindViewHolder dispatches on the holder class. Holders for
 * implemented processes also get their text filled in, and every row's action button calls
 * onProcessClick.
 */
package app.core

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.mivezo.domain.kyc.model.KYCProcess

/**
 * isImplemented applies to all rows at once and picks editable versus non-editable layouts;
 * textProvider is only used to build the text binder.
 */
class KycProcessAdapter(
    private val isImplemented: Boolean,
    kycProcesses: List<KYCProcess>,
    textProvider: StringResolver,
    @JvmField val onProcessClick: (KYCProcess) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is filled from kycProcesses at construction and is open to outside changes, which
     * show on screen only once the adapter is notified.
     */
    @JvmField val processes: MutableList<KYCProcess> = mutableListOf()
    private val binder = KycProcessTextBinder(textProvider)

    init {
        processes.addAll(kycProcesses)
    }

    companion object {
        /**
         * The four codes only need to differ from each other; getItemViewType and
         * onCreateViewHolder must agree on them.
         */
        private const val VIEW_EDITABLE = 70
        private const val VIEW_EDITABLE_NON_IMPLEMENTED = 71
        private const val VIEW_NON_EDITABLE = 72
        private const val VIEW_NON_EDITABLE_NON_IMPLEMENTED = 73
    }

    /**
     * For example, an ImplementedKYCProcess with isImplemented false gives 72, which
     * onCreateViewHolder turns into a KycProcessViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // KYCProcess is an open interface, so every process that is not implemented takes the
        // not-implemented layouts.
        return when (processes[position]) {
            is KYCProcess.ImplementedKYCProcess -> if (isImplemented) VIEW_EDITABLE else VIEW_NON_EDITABLE
            else -> if (isImplemented) VIEW_EDITABLE_NON_IMPLEMENTED else VIEW_NON_EDITABLE_NON_IMPLEMENTED
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is KycProcessViewHolder -> {
                // The cast holds because this holder is only created for VIEW_NON_EDITABLE, which
                // is given only to ImplementedKYCProcess items.
                val item = processes[position] as KYCProcess.ImplementedKYCProcess
                binder.bindProcessText(holder, item)
                holder.binding.actionButton.setOnClickListener(ClickAction {
                    onProcessClick(item)
                })
            }

            is ImplementedActionViewHolder -> {
                val item = processes[position] as KYCProcess.ImplementedKYCProcess
                binder.bindProcessText(holder, item)
                holder.binding.actionButton.setOnClickListener(ClickAction {
                    onProcessClick(item)
                })
            }

            is NotImplementedProcessViewHolder -> {
                // The item is looked up when the button is clicked, using the position captured at
                // bind time.
                holder.binding.actionButton.setOnClickListener(ClickAction {
                    onProcessClick(processes[position])
                })
            }

            is KycHomeViewHolder -> {
                holder.binding.actionButton.setOnClickListener(ClickAction {
                    onProcessClick(processes[position])
                })
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_EDITABLE -> {
                // VIEW_EDITABLE and VIEW_NON_EDITABLE inflate the same binding but wrap it in
                // different holder classes, and onBindViewHolder tells them apart by class.
                ImplementedActionViewHolder(
                    ItemHomeAccountKycBinding.inflate(parent.inflater(), parent, false)
                )
            }

            VIEW_EDITABLE_NON_IMPLEMENTED -> {
                KycHomeViewHolder(
                    ItemHomeAccountKycNoImplementedBinding.inflate(parent.inflater(), parent, false)
                )
            }

            VIEW_NON_EDITABLE -> {
                KycProcessViewHolder(
                    ItemHomeAccountKycBinding.inflate(parent.inflater(), parent, false)
                )
            }

            VIEW_NON_EDITABLE_NON_IMPLEMENTED -> {
                NotImplementedProcessViewHolder(
                    ItemAccountKycNoImplementedBinding.inflate(parent.inflater(), parent, false)
                )
            }

            else -> {
                // error throws IllegalStateException for a code that getItemViewType does not
                // produce.
                error("Unknown view type: $viewType")
            }
        }
    }

    override fun getItemCount() = processes.size
}
