package io.mivezo.presentation.base

import app.core.DeviceRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class BaseViewModelSpecialInject(private val inject: KoinComponent) :
    (() -> DeviceRepository) {
    /**
     * Every call resolves DeviceRepository again, with no qualifier or parameters; nothing is
     * cached here.
     */
    override fun invoke(): DeviceRepository =
        when (inject) {
            // Scoped components resolve from their own scope, others from the root scope
            is KoinScopeComponent -> inject.scope.get(DeviceRepository::class, null, null)

            else -> inject.getKoin().get(DeviceRepository::class, null, null)
        }
}
