package io.mivezo.app.home.fragment

import androidx.fragment.app.Fragment

// Supplies the hosting activity as the view model store owner.
class CryptoOwnerProvider(
    private val fragment: Fragment
) : Function0<Any?> {
    /**
     * Throws IllegalStateException while the fragment is not attached to an activity.
     */
    override fun invoke() = fragment.requireActivity()
}
