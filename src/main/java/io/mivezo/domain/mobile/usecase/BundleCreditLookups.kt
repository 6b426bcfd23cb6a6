package io.mivezo.domain.mobile.usecase

import app.core.BundleCreditsRepository
import app.core.DataBundleRepository

/** The credits of [phoneNumber] in [countryCode], as GetDataBundleCreditsFlow asks for them. */
suspend fun BundleCreditsRepository.getCredits(phoneNumber: String, countryCode: String) = getBundleCredits(phoneNumber, countryCode)

/** The bundle stored or served under [id], or null, as GetDataBundleCreditsFlow asks for it. */
suspend fun DataBundleRepository.findBundle(id: String) = fetchBundle(id)
