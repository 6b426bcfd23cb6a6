/*
 * Computes a request signature as one SHA-1 digest over the credentials, the timestamp and a
 * canonical query string built from the parameters.
 */
package app.core

import java.security.MessageDigest

/** The sign header of Alchemy Pay's merchant API. */
object SignUtils {
    /**
     * SHA-1, as lowercase hex, of appId, secret and timestamp followed by the signed parameters
     * sorted by name as name=value joined with '&' (parameters without a value are left out).
     */
    fun sign(appId: String, secret: String, timestamp: String, params: Map<String, String?>): String {
        // Null or empty values are dropped, and names sort case-sensitively, so {b=2, a=1, c=""}
        // gives "a=1&b=2".
        val query = params.filterValues { !it.isNullOrEmpty() }.toSortedMap()
            .entries.joinToString("&") { (key, value) -> "$key=$value" }
        // The parts are joined with no separator, and toByteArray encodes them as UTF-8 before
        // hashing.
        return MessageDigest.getInstance("SHA-1").digest((appId + secret + timestamp + query).toByteArray()).toHex()
    }
}
