/*
 * Sends a contact message to the backend by posting it as the request body to a fixed email
 * endpoint, returning nothing on completion.
 */
package io.mivezo.data.emailus.remote

import app.core.EmailUsMessage
import app.core.EmailUsApiService
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.path
import io.ktor.http.takeFrom

class EmailUsApi(private val httpClient: HttpClient) : EmailUsApiService {
    override suspend fun sendEmail(message: EmailUsMessage) {
        httpClient.post {
            url {
                // Shared URL setup, then the endpoint path
                takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f")
                // The path segments set here replace any path carried by the base string, so the
                // request always targets /api/v1/email_us.
                path("api", "v1", "email_us")
            }
            // The message object is serialized by whatever content negotiation the injected client
            // has installed, because no content type is set here.
            setBody(message)
        }
    }
}
