package io.mivezo.app.security.di

import android.content.Context
import app.core.CommonUtils
import app.core.DefinitionFactories
import app.core.InjectionParameters
import app.core.Scopes
import app.core.SecurityService
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.scope.a

/**
 * Built once, on first access.
 */
val securityModule by lazy {
    CommonUtils.module {
        // The Context is taken from the scope the definition is resolved in.
        val definition = { scope: a, _: InjectionParameters ->
            SecurityService(scope.a(null, Context::class, null) as Context)
        }
        // A single SecurityService is shared from the root scope.
        val factory = DefinitionFactories.singleFactory(
            BeanDefinition(Scopes.root, SecurityService::class, null, definition, Kind.Singleton, emptyList()),
            this,
        )
        // When createdAtStart is set, the instance is created at startup instead of on first
        // request.
        if (createdAtStart) {
            eagerInstances.add(factory)
        }
    }
}
