/*
 * Finds the metadata object for one asset, turns image references into https gateway links, and
 * flattens string or string-array values into one string. extractNftMetadata throws before any
 * lookup when the encoded name is not even-length hex. The jsonObject accessors used there throw
 * when a matched value is not an object.
 */
package io.mivezo.domain.wallet.asset.cip25

import io.mivezo.crypto.encoding.MultiBase
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Generic functions for parsing, validating CIP-0025
 */
object CIP25 {
    /**
     * Attempt to parse CIP-0025 metadata
     */
    @OptIn(ExperimentalStdlibApi::class)
    fun extractNftMetadata(metadata: JsonObject, policyId: String, encodedAssetName: String): JsonObject? {
        // the asset name is looked up both hex-decoded and as given
        val decodedAssetName = encodedAssetName.hexToByteArray().decodeToString()
        val assets: JsonObject? = metadata[policyId]?.jsonObject
        // When the policy is absent, the first policy object holding either name wins, in the
        // map's iteration order; non-object values are skipped.
        return if (assets == null) {
            // fallback to search all policies for matching names
            metadata.values.asSequence()
                .filterIsInstance<JsonObject>()
                .mapNotNull { obj ->
                    obj[decodedAssetName]?.jsonObject
                        ?: obj[encodedAssetName]?.jsonObject
                }
                .firstOrNull()
        } else {
            // The decoded name is tried before the hex form.
            assets[decodedAssetName]?.jsonObject
                ?: assets[encodedAssetName]?.jsonObject
        }
    }

    fun resolveImageUrl(url: String?): String {
        // A missing url yields an empty string, not null.
        if (url == null) {
            return ""
        }

        if (url.startsWith("ipfs://ipfs/")) {
            return "https://ipfs.io/ipfs/" + url.removePrefix("ipfs://ipfs/")
        } else if (url.startsWith("ipfs://")) {
            return "https://ipfs.io/ipfs/" + url.removePrefix("ipfs://")
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            return url
        } else {
            // A bare string counts as an IPFS hash when it is 46 chars starting with "Qm", or when
            // MultiBase.decode accepts it. Any other string is returned unchanged.
            var isIpfsHash = false
            if (url.length == 46 && url.startsWith("Qm")) {
                // Version 0 CID
                isIpfsHash = true
            } else {
                // Version 1 CID should be some valid multibase
                try {
                    MultiBase.decode(url)
                    isIpfsHash = true
                } catch (e: Exception) {
                    // stick with false
                }
            }

            if (isIpfsHash) {
                return "https://ipfs.io/ipfs/$url"
            } else {
                return url
            }
        }
    }

    /**
     * Array items are joined with no separator, for example ["ab","cd"] gives "abcd". A nested
     * non-primitive item throws, and objects or null give null.
     */
    fun getContent(element: JsonElement?): String? {
        return when (element) {
            is JsonPrimitive -> element.content
            is JsonArray -> element.joinToString(separator = "") {
                it.jsonPrimitive.content
            }
            else -> null
        }
    }
}
