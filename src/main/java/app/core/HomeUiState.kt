/*
 * Holds mutable fields that the home screen fills in as each source answers; only balancesHidden
 * is set at construction, and every other field starts empty or loading.
 */
package app.core

import io.mivezo.domain.credit.model.BalanceCurrency
import io.mivezo.presentation.crypto.model.Crypto
import io.mivezo.presentation.mobile.model.BundleUsageInfoModel
import io.mivezo.presentation.mobile.model.PurchasedESimModel
import io.mivezo.presentation.wifi.model.ConnectionType

/** What the home cards show; a null value is data that has not come yet (the card shimmers). */
class HomeUiState(@JvmField var balancesHidden: Boolean) {
    /**
     * Starts as Loading, unlike the nullable fields, which use null for the same meaning.
     */
    @JvmField var cryptosState: UiState<*> = UiState.Loading
    @JvmField var cryptos: List<Crypto>? = null
    @JvmField var balance: BalanceCurrency? = null
    @JvmField var dataBundles: List<BundleUsageInfoModel>? = null
    @JvmField var connectionState: UiState<ConnectionType>? = null
    @JvmField var userPoints: String? = null
    @JvmField var showScanInfo: Boolean = false
    @JvmField var scanInfoCollapsed: Boolean = false
    @JvmField var purchasedESims: List<PurchasedESimModel>? = null
}
