/*
 * Registers handleHttpError as the client's response-exception handler, passing it both the thrown
 * cause and the failed request.
 */
package io.mivezo.data.di
import io.ktor.client.plugins.HttpCallValidator

import io.ktor.client.plugins.HttpCallValidatorConfig

/**
 * Routes response exceptions to [handleHttpError].
 */
internal object HttpResponseValidatorInstaller : (HttpCallValidatorConfig) -> Unit {

    override fun invoke(p1: HttpCallValidatorConfig) {
        p1.handleResponseExceptionWithRequest(::handleHttpError)
    }
}
