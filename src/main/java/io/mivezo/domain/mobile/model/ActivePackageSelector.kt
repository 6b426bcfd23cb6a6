/*
 * Predicate object that accepts a purchased eSIM package only when its status is ACTIVE.
 */
package io.mivezo.domain.mobile.model

import io.mivezo.domain.mobile.model.PurchasedESimPackage.Status

internal object ActivePackageSelector : (PurchasedESimPackage) -> Boolean {

    override fun invoke(eSimPackage: PurchasedESimPackage) =
        eSimPackage.packageStatus == Status.ACTIVE
}
