package com.bralatro.mcc.api.tools

import java.io.IOException

/** A server answered with a status other than 200. */
class HttpResponseException(val responseCode: Int, responseMessage: String?) :
    IOException("HTTP $responseCode: $responseMessage")
