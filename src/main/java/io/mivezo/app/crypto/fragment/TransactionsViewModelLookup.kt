/*
 * Builds a CryptoWalletTransactionsViewModel on demand through Koin and stores it in the
 * ViewModelStore of the activity returned by ActivityOwnerProviderForTransactions. It follows the
 * same steps as CryptoWalletViewModelLookup and differs only in the resolved class and the owner
 * provider type.
 */
package io.mivezo.app.crypto.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import io.mivezo.presentation.crypto.viewmodel.CryptoWalletTransactionsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the activity-scoped view model through Koin
class TransactionsViewModelLookup(private val fragment: Fragment,
                                  private val ownerProducer: ActivityOwnerProviderForTransactions
) : () -> CryptoWalletTransactionsViewModel {
    /**
     * These are never set to anything but null, so resolution uses no qualifier, no parameters and
     * the fragment's default extras.
     */
    private val qualifier: Qualifier? = null
    private val extrasProducer: (() -> CreationExtras)? = null
    private val parameters: ParametersDefinition? = null

    @OptIn(KoinInternalApi::class)
    override fun invoke(): CryptoWalletTransactionsViewModel {
        // requireActivity throws if the fragment is detached, so invoke should be called only
        // while the fragment is attached.
        val viewModelStore = ownerProducer().viewModelStore
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            CryptoWalletTransactionsViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
