/*
 * Fetches stake pool data over HTTP with the injected Ktor client, one GET per method. Each
 * request starts from the same base address string and adds a path under api/v1/pools, and each
 * response body is decoded into DTOs. The methods share nothing but the client, so they can be
 * called in any order.
 */
package io.mivezo.data.wallet.pool.remote

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.http.path
import io.ktor.http.takeFrom
import io.mivezo.data.wallet.pool.remote.model.BannedStakePoolDTO
import app.core.StakePoolDTO
import app.core.StakePoolDetailDto

class CardanoPoolApi(private val httpClient: HttpClient) {
    suspend fun getBannedStakePools(): List<BannedStakePoolDTO> {
        val response = httpClient.get {
            url {
                // takeFrom parses the base string into the URL builder, and path then sets the
                // request's path segments.
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f")
                path("api", "v1", "pools", "banned")
            }
        }

        // body() decodes the response into the declared return type using the client's configured
        // content handling.
        return response.body()
    }

    suspend fun getStakePool(poolId: String): StakePoolDetailDto {
        val response = httpClient.get {
            url {
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f")
                // poolId becomes a single encoded path segment, so an id of "abc" requests
                // api/v1/pools/abc under the base address.
                path("api", "v1", "pools", poolId)
            }
        }

        return response.body()
    }

    suspend fun getStakePools(): List<StakePoolDTO> {
        val response = httpClient.get {
            url {
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f")
                path("api", "v1", "pools")
            }
        }

        return response.body()
    }
}
