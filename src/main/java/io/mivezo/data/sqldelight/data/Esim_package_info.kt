package io.mivezo.data.sqldelight.data

/** A row of esim_package_info (ESimPackageInfo.sq). */
data class Esim_package_info(
    val packageTypeId: Long,
    val name: String,
    val displayName: String?,
    val data: Long,
    val countries: String,
    val validityDays: Int,
)
