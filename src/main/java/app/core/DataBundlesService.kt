/*
 * A suspend contract for bundle calls: listing is keyed by installation id, lookup by bundle id,
 * and purchase returns nothing.
 */
package app.core

import io.mivezo.data.mobile.model.DataBundle2

/** The data-bundle service: the bundles offered, one bundle, buying one. DataBundlesApi calls it over HTTP. */
interface DataBundlesService {
    suspend fun getBundles(installationId: String): List<DataBundle2>

    suspend fun getBundle(id: String): DataBundle2

    suspend fun purchaseBundle(request: BundlePurchaseRequest)
}
