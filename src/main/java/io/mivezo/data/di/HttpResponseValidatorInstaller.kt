package io.mivezo.data.di

import io.ktor.client.plugins.HttpCallValidator

/**
 * Routes response exceptions to [handleHttpError].
 */
internal object HttpResponseValidatorInstaller : (HttpCallValidator.Config) -> Unit {

    override fun invoke(p1: HttpCallValidator.Config) {
        // Runs on every failed call, including non-2xx responses, because expectSuccess is true.
        p1.handleResponseExceptionWithRequest(::handleHttpError)
    }
}
