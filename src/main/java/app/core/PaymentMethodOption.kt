package app.core

import io.mivezo.domain.wallet.model.PaymentMethodType

/** A payment method offered for a buy order, with the price request and the quote Alchemy Pay gave for it. */
data class PaymentMethodOption(val type: PaymentMethodType, val quote: Pair<PriceParams, PriceData>) {
    /** The method whose pay-way code the request was made with. */
    constructor(quote: Pair<PriceParams, PriceData>) :
        this(PaymentMethodType.values().first { it.payWayCode == quote.first.payWayCode }, quote)
}
