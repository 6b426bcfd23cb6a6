/*
 * Shows data bundle usage cards in a RecyclerView. setItems diffs the new list against the old
 * one, replaces the adapter's list and dispatches the changes. Binding fills each card's name,
 * validity range, data and time labels and bars, and artwork, and sets the optional click
 * callback. getItemCount also sends an analytics event with the current list size each time it is
 * called.
 */
package io.mivezo.app.mobile.data.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.mivezo.app.R
import io.mivezo.app.widget.DataBundleImageView
import io.mivezo.presentation.mobile.model.BundleUsageInfoModel
import app.core.AnalyticsService
import app.core.BundleCardBinding
import app.core.BundleViewHolder
import app.core.DiffCallback
import app.core.DispatchingClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * If onItemClick is null, no click listener is attached to any row.
 */
class BundlesUsageInfoAdapter(
    private val onItemClick: ((BundleUsageInfoModel) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {
    private val analytics by inject<AnalyticsService>()
    private val items = mutableListOf<BundleUsageInfoModel>()

    fun setItems(items: List<BundleUsageInfoModel>) {
        // The diff is computed before the list is cleared, because the callback receives this same
        // mutable list as the old contents.
        val diffCallback = DiffCallback(this.items, items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        this.items.clear()
        this.items.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * The event is sent on every call, and RecyclerView may call getItemCount many times during
     * layout and updates, not once per list change.
     */
    override fun getItemCount(): Int = items.also {
        analytics.tracker.track("active_data_bundles_info", mapOf("size" to it.size))
    }.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BundleViewHolder).binding.content.run {
            val model = items[position]
            bundleTitle.text = model.name
            // The row's own context formats the validity range from validFrom and validTo.
            expirationDateBundle.text =
                holder.itemView.context.getString(
                    R.string.expires_bundle,
                    model.validFrom,
                    model.validTo,
                )
            dataLeftAmount.text = model.dataLabel
            dataLeftBar.progress = model.dataProgress
            timeLeftAmount.text = model.timeLabel
            timeLeftBar.progress = model.timeProgress
            // Every bundle uses the First background and Small size; only the amount and name
            // differ between rows.
            dataBundleImageView.setData(
                model.dataAmount,
                model.name,
                DataBundleImageView.BackgroundType.First,
                DataBundleImageView.Size.Small,
            )
            onItemClick?.let { click ->
                root.setOnClickListener { click(model) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BundleViewHolder(
            BundleCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
}
