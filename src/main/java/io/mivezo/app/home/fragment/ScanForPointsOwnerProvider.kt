package io.mivezo.app.home.fragment

import androidx.fragment.app.Fragment

// Supplies the hosting activity as the view model store owner.
class ScanForPointsOwnerProvider(
    private val fragment: Fragment
) : Function0<Any?> {
    /**
     * Throws IllegalStateException if called before the fragment attaches to an activity.
     */
    override fun invoke() = fragment.requireActivity()
}
