// Part of the local stand-in for the app's servers (development and tests only).
// Alchemy Pay's payment page, where the app hands the buyer over once trade/create gave its payUrl
// (the merchant API itself is in Wallet.kt): it shows the order the page pays.
package io.mivezo.stub

import io.ktor.server.routing.*

fun Route.alchemyPayRoutes(stub: Stub) {
    // GET stub/alchemypay/pay/{orderNo} -> the order as trade/create took it (amount, address, email, ..).
    get("/stub/alchemypay/pay/{orderNo}") {
        val orderNo = call.parameters["orderNo"]
        call.answer(stub) {
            // Answers with the stored order as JSON rather than a page that takes payment.
            stub.wallet.orders.firstOrNull { it["orderNo"]?.toString()?.trim('"') == orderNo }
                ?: throw StubError(404, "order_not_found", "no order $orderNo")
        }
    }
}
