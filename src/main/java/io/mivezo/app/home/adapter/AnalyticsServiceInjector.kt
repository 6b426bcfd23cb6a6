/*
 * Resolves AnalyticsService through Koin on each call. It uses the component's own scope when the
 * component is a KoinScopeComponent and the root scope otherwise, with no qualifier and no
 * parameters.
 */
package io.mivezo.app.home.adapter

import app.core.AnalyticsService
import org.koin.core.component.KoinComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent

class AnalyticsServiceInjector(
    private val koinComponent: KoinComponent
) : () -> AnalyticsService {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AnalyticsService {
        val scope = if (koinComponent is KoinScopeComponent) koinComponent.scope else koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get(AnalyticsService::class, null, null)
    }
}
