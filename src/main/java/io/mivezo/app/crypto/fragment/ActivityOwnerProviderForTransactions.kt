/*
 * Returns the fragment's activity on each call and serves as the owner producer for
 * TransactionsViewModelLookup.
 */
package io.mivezo.app.crypto.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityOwnerProviderForTransactions(private val fragment: Fragment) :
        () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
