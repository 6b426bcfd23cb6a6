/*
 * Shows the confirmation screen after a data bundle purchase. It reads the bundle from the
 * fragment arguments, logs a purchase analytics event, and fills in the description, price and
 * expiry date. getDataBundle runs again for each field, so the arguments are read several times,
 * and a missing bundle throws while the view is being created. The expiry is now plus the bundle's
 * durationDays, shown as a local date in the app's chosen language. The done button hands off to
 * ClickDispatcher2 with the code 14.
 */
package io.mivezo.app.mobile.data.fragment.buy

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import app.core.AnalyticsService
import app.core.ClickDispatcher2
import app.core.DatePatternProvider
import io.mivezo.app.core.dateFormatter
import app.core.toSupportedLanguage
import io.mivezo.app.databinding.FragmentBuyBundleSuccessBinding
import io.mivezo.domain.mobile.model.DataBundle
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import org.koin.android.ext.android.inject

class BuyBundleSuccessFragment : BaseFragment<FragmentBuyBundleSuccessBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBuyBundleSuccessBinding =
        FragmentBuyBundleSuccessBinding::inflate
    override val screenName = "BuyBundleSuccessScreen"
    private val tracker: AnalyticsService by inject()

    /**
     * The arguments must hold a DataBundle under DATA_BUNDLE_EXTRA. If there are no arguments or
     * no value, this throws IllegalStateException. API 33 and above use the typed getParcelable
     * overload, and older versions use the deprecated untyped call with a cast.
     */
    private fun getDataBundle(): DataBundle {
        val args: Bundle? = arguments
        if (args != null) {
            return if (Build.VERSION.SDK_INT < 33) {
                @Suppress("DEPRECATION")
                args.getParcelable("DATA_BUNDLE_EXTRA") as DataBundle?
            } else {
                args.getParcelable(
                    "DATA_BUNDLE_EXTRA",
                    DataBundle::class.java,
                )
            } ?: throw IllegalStateException()
        } else {
            throw IllegalStateException()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            setupToolbar(actionbar.toolbar, false, getString(R.string.buy_bundle_toolbar))

            // The currency is sent twice: as the raw code in wuc_currency, and with a WUC- prefix
            // in currency. For example, a currency of X is logged as WUC-X.
            getDataBundle().let { dataBundle ->
                tracker.tracker.track(
                    "purchase",
                    mapOf(
                        "item_id" to dataBundle.id,
                        "item_name" to dataBundle.name,
                        "value" to dataBundle.price,
                        "wuc_currency" to dataBundle.currency,
                        "currency" to "WUC-${dataBundle.currency}",
                    ),
                )
            }

            subTitle.text = getString(R.string.bundle_added_details, getDataBundle().description)

            bundlesData.text = getDataBundle().description
            totalCost.text = getDataBundle().formatPrice()

            // Days are added as fixed 24-hour spans to the UTC instant, and only then converted to
            // the device zone. With durationDays of 30, the date shown is the local date 30×24
            // hours from now.
            val today = Instant.now(Clock.systemUTC())
            val expires =
                today.plus(getDataBundle().durationDays.toLong(), ChronoUnit.DAYS)
                    .atZone(ZoneId.systemDefault()).toLocalDate()

            // Reads the per-app locale list set through AppCompatDelegate, not the device locale.
            val appLanguageTag = AppCompatDelegate.getApplicationLocales().toLanguageTags()
            val language = appLanguageTag.toSupportedLanguage()
            val pattern = DatePatternProvider.OrdinalLongDatePattern.instance
            val formatter =
                dateFormatter(pattern, language, expires.dayOfMonth)

            expires.format(formatter).let {
                this.expires.text = it
            }

            // Finishes the whole activity with RESULT_OK, not just this fragment.
            doneButton.setOnClickListener(ClickDispatcher2(this@BuyBundleSuccessFragment, 14))
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
