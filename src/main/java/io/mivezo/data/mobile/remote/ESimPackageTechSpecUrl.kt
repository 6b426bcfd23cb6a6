/*
 * Builds the URL for getESimPackageTechSpec, whose endpoint segment is e_sim_package_details, with
 * takeFrom setting the base before path() fills the segments.
 */
package io.mivezo.data.mobile.remote

import io.ktor.http.URLBuilder
import io.ktor.http.path
import io.ktor.http.takeFrom

internal object ESimPackageTechSpecUrl : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(url: URLBuilder, it: URLBuilder): Unit {
        url.takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f".hexToByteArray().decodeToString())
        url.path("api", "v1", "e_sim_package_details")
    }
}
