/*
 * A mutable holder for one subscription's SIM facts: every field but the id starts null, zero or
 * false until it is filled in.
 */
package app.core

/** What TelephonyStateSource reads about a SIM: operator, carrier, country and subscription facts. */
class SimDetails(var subscriptionId: Int) {
    var operatorName: String? = null
    var maxSubscriptions: Int = 0
    var countryIso: String? = null
    var carrierName: CharSequence? = null
    var embedded: Boolean = false
}
