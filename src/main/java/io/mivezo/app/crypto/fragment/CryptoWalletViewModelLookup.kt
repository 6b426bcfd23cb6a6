/*
 * Builds a CryptoWalletViewModel on demand through Koin and keeps it in the host activity's
 * ViewModelStore rather than the fragment's. The store comes from ActivityOwnerProvider, while the
 * Koin scope and default creation extras come from the fragment itself, so invoke must run while
 * the fragment is attached.
 */
package io.mivezo.app.crypto.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import io.mivezo.presentation.crypto.viewmodel.CryptoWalletViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the activity-scoped view model through Koin
class CryptoWalletViewModelLookup(private val fragment: Fragment,
                                  private val ownerProducer: ActivityOwnerProvider
) : () -> CryptoWalletViewModel {
    /**
     * All three stay null, so no qualifier or parameters are passed and the extras always come
     * from the fragment.
     */
    private val qualifier: Qualifier? = null
    private val extrasProducer: (() -> CreationExtras)? = null
    private val parameters: ParametersDefinition? = null

    @OptIn(KoinInternalApi::class)
    override fun invoke(): CryptoWalletViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            CryptoWalletViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
