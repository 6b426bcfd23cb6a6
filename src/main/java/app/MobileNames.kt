package app

/** The names GetDataBundleCreditsFlow imports for the bundle-credit types of app.core. */
typealias BundleCredit = app.core.BundleCredit
typealias GetDataBundleCreditsUseCase = app.core.ObserveDataBundlesUseCase
