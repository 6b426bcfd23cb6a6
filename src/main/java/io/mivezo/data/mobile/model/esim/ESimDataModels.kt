/*
 * kotlinx.serialization models for eSim package listings, package details, purchases and top-ups.
 * The wrapped app.core types are serialized through objects that delegate to their generated
 * serializers.
 */
package io.mivezo.data.mobile.model.esim

import app.core.ESimPackageData
import app.core.PurchasedESimDataModel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A package on offer; [validity] is in seconds, [price] in the request's utility coin. */
@Serializable
data class AvailableESimPackageDataModel(
    val name: String? = null,
    val title: String,
    @SerialName("package_type_id") val packageTypeId: Long,
    val data: Long,
    val countries: Set<String>,
    val price: Double,
    val validity: Int? = null,
)

/** A package type's details; [validity] is in seconds. */
@Serializable
data class ESimPackageInfoDataModel(
    @SerialName("package_type_id") val packageId: Long,
    val name: String,
    @SerialName("display_name") val displayName: String? = null,
    val data: Long,
    val countries: Set<String>,
    val validity: Int,
)

/**
 * Unwraps the purchased eSim from the JSON field esim.
 */
@Serializable
data class PurchaseESimPackageResponse(@SerialName("esim") @Serializable(with = PurchasedESimSerializer::class) val eSim: PurchasedESimDataModel)

/**
 * Unwraps the topped-up package from the JSON field esim_package.
 */
@Serializable
data class TopUpESimPackageResponse(@SerialName("esim_package") @Serializable(with = ESimPackageDataSerializer::class) val esimPackage: ESimPackageData)

object PurchasedESimSerializer : KSerializer<PurchasedESimDataModel> by PurchasedESimDataModel.Companion.serializer()

object ESimPackageDataSerializer : KSerializer<ESimPackageData> by ESimPackageData.Companion.serializer()
