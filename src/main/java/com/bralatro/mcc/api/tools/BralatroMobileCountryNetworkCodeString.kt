/*
 * Splits an operator code; toString rejoins it, so "123" and "45" give "12345".
 */
package com.bralatro.mcc.api.tools

/** A SIM's mobile country code and network code; prints as the operator string, MCC then MNC. */
data class BralatroMobileCountryNetworkCodeString(val mcc: String, val mnc: String) {
    override fun toString(): String = mcc + mnc
}
