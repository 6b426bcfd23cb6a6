/*
 * A Fragment extension that resets navigation to a single screen in the activity's R.id.container.
 */
package io.mivezo.app.core.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import io.mivezo.app.R

/**
 * Empties the activity's back stack and shows [fragmentClass] (with [args]) in its container, so
 * Back cannot return to the screens before it.
 */
fun Fragment.popToStart(fragmentClass: Class<out Fragment>, args: Bundle?) {
    val manager = requireActivity().supportFragmentManager
    // A null name with the inclusive flag pops every back-stack entry. The pop is queued and runs
    // before the replace committed below.
    manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    manager.commit {
        setReorderingAllowed(true)
        replace(R.id.container, fragmentClass, args)
    }
}
