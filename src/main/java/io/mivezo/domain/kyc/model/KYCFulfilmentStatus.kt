/*
 * Serializable states a KYC fulfilment can report, from UNKNOWN to IN_PROGRESS.
 */
package io.mivezo.domain.kyc.model

import kotlinx.serialization.Serializable

@Serializable
enum class KYCFulfilmentStatus {

    UNKNOWN,
    PENDING,
    COMPLETE,
    FAILED,
    IN_PROGRESS
}
