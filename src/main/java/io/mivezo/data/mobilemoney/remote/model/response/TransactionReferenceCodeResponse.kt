/*
 * Reads the reference code of a mobile-money payment from the JSON field reference_code.
 */
package io.mivezo.data.mobilemoney.remote.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TransactionReferenceCodeResponse(@SerialName("reference_code") val referenceCode: String)
