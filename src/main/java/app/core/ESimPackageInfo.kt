package app.core

/** A package type as ESimRepository caches it: names, data allowance (bytes), countries and days valid. */
data class ESimPackageInfo(
    val name: String,
    val packageId: Long,
    val displayName: String?,
    val data: Long,
    val countries: Set<String>,
    val validityDays: Int,
)
