package io.mivezo.app.crypto.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import io.mivezo.presentation.crypto.viewmodel.CryptoWalletSharedViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the activity-scoped view model through Koin
class CryptoWalletViewModelLookup(private val fragment: Fragment,
                                  private val ownerProducer: ActivityOwnerProvider
) : () -> CryptoWalletSharedViewModel {
    /**
     * Null qualifier and parameters resolve the plain, unqualified Koin definition.
     */
    private val qualifier: Qualifier? = null
    private val extrasProducer: (() -> CreationExtras)? = null
    private val parameters: ParametersDefinition? = null

    /**
     * Must run only while the fragment is attached, since the store comes from its activity.
     */
    override fun invoke(): CryptoWalletSharedViewModel {
        // The activity's store lets every fragment of that activity share one instance.
        val viewModelStore = ownerProducer().viewModelStore
        // extrasProducer is always null, so the fragment's default creation extras apply.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            CryptoWalletSharedViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
