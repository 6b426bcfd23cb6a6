/*
 * Resolves a ScanForPointsViewModel through Koin each time it is invoked, keeping it in the view
 * model store of whatever owner the supplied producer returns. The owner, its store and the
 * fragment's Koin scope are all re-read on every call, so the result follows the owner at call
 * time.
 */
package io.mivezo.app.home.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import io.mivezo.presentation.scan.viewmodel.ScanForPointsViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ScanForPointsViewModelProvider(
    private val fragment: Fragment,
    private val ownerProducer: Function0<Any?>
) : Function0<Any?> {
    private val qualifier: Qualifier? = null
    /**
     * Always null, so invoke passes the fragment's default creation extras instead.
     */
    private val extrasProducer: Function0<CreationExtras?>? = null
    private val parameters: Function0<ParametersHolder>? = null

    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        // Fails with an exception if the producer returns null or an object that is not a
        // ViewModelStoreOwner.
        val viewModelStore = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
        return resolveViewModel(
            vmClass = ScanForPointsViewModel::class,
            viewModelStore = viewModelStore,
            extras = (extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras),
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
