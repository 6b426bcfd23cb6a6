package io.mivezo.data.sqldelight.data

/** A row of esim_package_info (ESimPackageInfo.sq). */
data class Esim_package_info(
    val packageTypeId: Long,
    val name: String,
    val description: String?,
    val validityDays: Long,
    val currency: String,
    val price: Int,
)
