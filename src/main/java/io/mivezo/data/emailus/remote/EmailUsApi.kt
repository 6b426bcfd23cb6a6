package io.mivezo.data.emailus.remote

import app.core.EmailUsMessage
import app.core.EmailUsService
import app.core.RawBody
import app.core.RequestHelpers
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.path

class EmailUsApi(private val httpClient: HttpClient) : EmailUsService {
    override suspend fun sendEmail(message: EmailUsMessage) {
        httpClient.post {
            url {
                // Shared URL setup, then the endpoint path
                RequestHelpers.configureUrl(this, "68747470733a2f2f776f726c646d6f62696c652e776f726c642f")
                path("api", "v1", "email_us")
            }
            // A RawBody is assigned directly with no body type; every other message goes through
            // setBody, which records its type for serialization.
            if (message is RawBody) {
                this.body = message
                this.bodyType = null
            } else {
                setBody(message)
            }
        }
    }
}
