/*
 * Predicate that matches a purchased eSIM package only when its status equals TERMINATED; any
 * other status gives false.
 */
package io.mivezo.domain.mobile.model

import io.mivezo.domain.mobile.model.PurchasedESimPackage.Status

internal object TerminatedPackageSelector : (PurchasedESimPackage) -> Boolean {

    override fun invoke(eSimPackage: PurchasedESimPackage) =
        eSimPackage.packageStatus == Status.TERMINATED
}
