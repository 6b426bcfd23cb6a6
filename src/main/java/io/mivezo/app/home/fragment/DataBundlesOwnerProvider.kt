package io.mivezo.app.home.fragment

import androidx.fragment.app.Fragment

// Supplies the hosting activity as the view model store owner.
class DataBundlesOwnerProvider(
    private val fragment: Fragment
) : Function0<Any?> {
    /**
     * Throws IllegalStateException when called before attach or after detach.
     */
    override fun invoke() = fragment.requireActivity()
}
