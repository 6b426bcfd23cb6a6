/*
 * Sends each email request to the remote API as a POST on the injected HttpClient. The URL is set
 * from one fixed base string and then given a three-segment path, and the request object becomes
 * the body. Only getEmailStatus reads the response, turning it into its response type; the other
 * two calls ignore it.
 */
package io.mivezo.data.email.remote

import app.core.EmailApiService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.path
import io.ktor.http.takeFrom

/**
 * Accesses the email endpoints of the remote API.
 */
class EmailApi(private val httpClient: HttpClient) : EmailApiService {
/**
 * /api/v1/verify_email
 */
override suspend fun verifyEmail(request: app.core.VerifyEmailRequest) {
	httpClient.post {
		url {
			// takeFrom replaces the whole URL, path included, so it must run before path(); in the
			// other order the segments would be lost.
			takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f")
			path("api", "v1", "verify_email")
		}
		setBody(request)
	}
}
/**
 * /api/v1/get_email_status
 */
override suspend fun getEmailStatus(request: app.core.GetEmailStatusRequest): app.core.GetEmailStatusResponse {
	val response = httpClient.post {
		url {
			takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f")
			path("api", "v1", "get_email_status")
		}
		setBody(request)
	}
	return response.body()
}
/**
 * /api/v1/set_email
 */
override suspend fun setEmail(request: app.core.SetEmailRequest) {
	httpClient.post {
		url {
			takeFrom("68747470733a2f2f776f726c646d6f62696c652e776f726c642f")
			path("api", "v1", "set_email")
		}
		setBody(request)
	}
}
}
