package io.mivezo.data.mobilemoney.remote.model.request

import kotlinx.serialization.Serializable

/** Asks v1/momo for the reference a mobile-money payment of [amount] in [currency] quotes. */
@Serializable
class TransactionReferenceCodeRequest(val amount: String, val currency: String)
