/*
 * Forwards a data usage click to onDataUsageClick; the BundleUsageInfoModel argument is not used.
 */
package io.mivezo.app.home.adapter

import io.mivezo.presentation.mobile.model.BundleUsageInfoModel

internal class DataUsageClickAction(
    private val adapter: HomeAdapter
) : (BundleUsageInfoModel) -> Unit {
    override fun invoke(p1: BundleUsageInfoModel) {
        adapter.clickListener.onDataUsageClick()
    }
}
