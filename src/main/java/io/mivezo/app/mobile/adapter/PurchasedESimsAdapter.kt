/*
 * Shows purchased eSIMs as RecyclerView rows, each built from the entry's featured package.
 * setItems computes a DiffUtil result against the previous list, replaces the adapter's own list,
 * then dispatches the changes, so binding always reads the new entries. Each row's card shows
 * either a terminated placeholder or full usage, coverage and other-package details. The action
 * buttons offer top-up for active eSIMs or activation for inactive ones; activation starts
 * ESimActivity with intent extras, and card and top-up clicks go to the optional listener.
 */
package io.mivezo.app.mobile.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.mivezo.app.R
import io.mivezo.app.widget.ESimImageView
import io.mivezo.presentation.mobile.model.ESimPackageState
import io.mivezo.presentation.mobile.model.PurchasedESimModel
import io.mivezo.presentation.mobile.model.ESimPackageUsageInfoModel as UsageInfoModel
import io.mivezo.app.mobile.esim.ESimActivity
import java.util.Locale
import app.core.AnalyticsService
import common.DebouncedClickListener as DispatchingClickListener
import app.core.ESimActionListener
import app.core.EsimPackageDiffCallback as ESimDiffCallback
import app.core.ItemESimCardBinding
import app.core.ItemESimInfoBinding
import org.koin.core.component.KoinComponent
import app.core.gone
import org.koin.core.component.inject
import app.core.visible

/**
 * showOtherPackages turns on the other-packages label; when listener is null, card and top-up
 * clicks do nothing.
 */
class PurchasedESimsAdapter(
    private val showOtherPackages: Boolean = false,
    val listener: ESimActionListener? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    private val eSimsPackagesAnalytics: AnalyticsService by inject()
    /**
     * The adapter keeps its own list, so later changes to the caller's list have no effect until
     * setItems is called again.
     */
    private val items: MutableList<PurchasedESimModel> = mutableListOf()

    fun setItems(items: List<PurchasedESimModel>) {
        // The diff must be computed before clearing, since the callback is handed this same
        // mutable list as the old contents; clearing first would diff against an empty list.
        val diffCallback = ESimDiffCallback(this.items, items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        this.items.clear()
        this.items.addAll(items)
        // Updates are dispatched only after the list is replaced, so any rebinds they trigger read
        // the new entries.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ESimViewHolder, as the
        // adapter has a single view type.
        with(holder as ESimViewHolder) {
            val model = items[position]
            val packageModel = model.featuredESimPackageModel
            val usageInfo = packageModel.eSimPackageUsageInfoModel
            val context = itemView.context
            // A package that spans several countries is titled as global, one with a single
            // country as local.
            val title = if (packageModel.hasMultipleCountries()) {
                context.getString(R.string.global_esim)
            } else {
                context.getString(R.string.local_esim)
            }

            with(binding.content as ItemESimCardBinding) {
                // An inactive eSIM wraps the same title in the not-active template instead of
                // showing it bare.
                if (model.isActive) {
                    eSimPackageTitle.text = title
                } else {
                    eSimPackageTitle.text = context.getString(R.string.not_active_template, title)
                }

                // A terminated package only gets its region label and background art, with data
                // hidden, plus a no-active-package label in place of the package name.
                if (packageModel.state == ESimPackageState.TERMINATED) {
                    with(esimImageView) {
                        label = packageModel.getRegionName()
                        eSimBackground = packageModel.getBackground()
                        size = ESimImageView.Size.Small
                        showData = false
                        // The properties are assigned directly on the view, so invalidate asks it
                        // to redraw with them.
                        invalidate()
                    }
                    eSimPackageState.text = context.getString(R.string.no_active_package_label)
                } else {
                    packageContainer.visible()
                    ESimImageView.update(
                        esimImageView,
                        packageModel.getAmountValue().toString(),
                        packageModel.unit,
                        packageModel.getRegionName(),
                        ESimImageView.Size.Small,
                        packageModel.getBackground(),
                    )
                    eSimPackageState.text = packageModel.name
                    // The expiration line needs both values; if either is missing, the line is
                    // hidden rather than showing a partial range.
                    val startDate = usageInfo?.expiryAtDay
                    val endDate = usageInfo?.expiryAtHour
                    val dateRangeText =
                        if (startDate != null && endDate != null) {
                            itemView.context.getString(R.string.esim_expires_at, startDate, endDate)
                        } else {
                            null
                        }
                    expiration.run {
                        if (dateRangeText == null) {
                            gone()
                        } else {
                            visible()
                            text = dateRangeText
                        }
                    }
                    dataLeftAmount.text = usageInfo?.unitsLeftSimplified
                    // When usage info is absent, the labels are set to null and both bars fall
                    // back to 0 progress.
                    dataLeftBar.progress = usageInfo?.unitsLeftPercentage ?: 0
                    timeLeftAmount.text = usageInfo?.timeLeft
                    timeLeftBar.progress = usageInfo?.timeLeftPercentage ?: 0
                    val countries = packageModel.countries
                    // For example, a package covering 3 countries shows the globe icon and
                    // countries_template filled with "3".
                    if (packageModel.hasMultipleCountries()) {
                        countryImageView.setImageResource(R.drawable.ic_world)
                        coverageTextView.visible()
                        coverageTextView.text = context.getString(
                            R.string.countries_template,
                            countries.size.toString(),
                        )
                    } else {
                        // This branch expects at least one country, because first() throws on an
                        // empty list; the code is lowercased with a fixed English locale so that,
                        // for example, "FR" becomes the drawable name "fr" whatever the device
                        // locale.
                        var drawableInt = countries.first().lowercase(Locale.ENGLISH)
                        // "do" is a Java keyword and cannot be used as a resource name
                        if (drawableInt == "do") {
                            drawableInt = "do_"
                        }

                        // The flag drawable is looked up by name at runtime, not by a compiled
                        // resource reference, and loaded circle-cropped.
                        Glide.with(root)
                            .load(
                                context.resources.getIdentifier(
                                    drawableInt,
                                    "drawable",
                                    context.packageName,
                                ),
                            )
                            .circleCrop()
                            .into(countryImageView)
                        coverageTextView.gone()
                    }
                    val otherPackages = model.otherPackageModels
                    // The label appears only when the flag is on and there is at least one other
                    // package: a size of 1 uses the singular string, and 3 uses the plural string
                    // with 3.
                    if (!otherPackages.isNullOrEmpty() && showOtherPackages) {
                        otherPackagesTextView.visible()
                        otherPackagesTextView.text =
                            if (otherPackages.size == 1) {
                                context.getString(R.string.one_other_package_label)
                            } else {
                                context.getString(
                                    R.string.multiple_other_packages_label,
                                    otherPackages.size,
                                )
                            }
                    } else {
                        otherPackagesTextView.gone()
                    }
                }

                // The card click goes through DispatchingClickListener and hands the whole row
                // model to the listener.
                root.setOnClickListener(
                    DispatchingClickListener { listener?.onESimClick(model) },
                )
            }

            val primaryButton = binding.actionView as Button
            val outlinedButton = binding.secondaryView as Button
            if (model.isActive) {
                // An active eSIM must have usage info; if it were null, this cast would throw.
                val usage = model.featuredESimPackageModel.eSimPackageUsageInfoModel as UsageInfoModel
                primaryButton.apply {
                    text =
                        resources.getString(R.string.top_up_label)
                    setOnClickListener(
                        DispatchingClickListener { listener?.onTopUpClick(model) },
                    )
                }
                // Both buttons carry the same top-up text and action, so the row behaves the same
                // whichever one the low-usage check shows.
                outlinedButton.apply {
                    text =
                        resources.getString(R.string.top_up_label)
                    setOnClickListener(
                        DispatchingClickListener { listener?.onTopUpClick(model) },
                    )
                }
                // A package running low on data or time shows the filled button, else the
                // outlined one.
                if (usage.isLowUnits(LOW_UNITS_PERCENTAGE)) {
                    primaryButton.visible()
                    outlinedButton.gone()
                } else {
                    primaryButton.gone()
                    outlinedButton.visible()
                }
            } else {
                // An inactive row reuses the primary button for activation, and its click handler
                // is a plain lambda rather than DispatchingClickListener.
                outlinedButton.run { gone() }
                primaryButton.run {
                    visible()
                    text =
                        resources.getString(R.string.activate_label)
                    setOnClickListener { activate(binding, model) }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ESimViewHolder(
            ItemESimInfoBinding.inflate(LayoutInflater.from(parent.context), parent),
        )
    }

    override fun getItemCount(): Int = items.size

    /** Opens the installation of the row's eSIM. */
    private fun activate(binding: ItemESimInfoBinding, model: PurchasedESimModel) {
        val context = binding.root.context
        val intent = Intent(context, ESimActivity::class.java)
        // The receiving screen gets the eSIM id and an install flow name under these string keys,
        // so any change must match what that screen looks up.
        intent.putExtra("ESIM_ID_KEY", model.simId)
        intent.putExtra("ESIM_FLOW_KEY", "ESIM_INSTALL")
        context.startActivity(intent)
    }

    private companion object {
        // The percentage of data or time left at or below which a package counts as running low.
        const val LOW_UNITS_PERCENTAGE = 10
    }
}
