package io.mivezo.app.security.di

import app.core.SecurityService
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition
import org.koin.dsl.module
import android.content.Context

/**
 * Built once, on first access.
 */
val securityModule = lazy {
    module {
        // A single SecurityService is shared from the root scope; its Context is taken from the
        // scope the definition is resolved in.
        single { SecurityService(get()) }
    }
}
