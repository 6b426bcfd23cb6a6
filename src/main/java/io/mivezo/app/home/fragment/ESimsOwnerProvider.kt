package io.mivezo.app.home.fragment

import androidx.fragment.app.Fragment

// Supplies the hosting activity as the view model store owner.
class ESimsOwnerProvider(
    private val fragment: Fragment
) : Function0<Any?> {
    /**
     * Throws IllegalStateException if the fragment has no host activity yet.
     */
    override fun invoke() = fragment.requireActivity()
}
