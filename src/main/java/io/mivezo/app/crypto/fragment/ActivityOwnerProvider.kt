/*
 * Supplies the fragment's host activity on each call, throwing if it is detached.
 */
package io.mivezo.app.crypto.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityOwnerProvider(private val fragment: Fragment) :
        () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
