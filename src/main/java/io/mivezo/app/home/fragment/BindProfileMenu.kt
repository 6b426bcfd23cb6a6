/*
 * Adds the profile menu item to the host activity while HomeFragment's view is resumed, and routes
 * taps on it to MainActivity.
 */
package io.mivezo.app.home.fragment

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import io.mivezo.app.R
import io.mivezo.app.home.MainActivity

/**
 * The home toolbar's profile item, the unfilled twin of the one SettingsFragment shows
 * (user_profile_menu_filled): it opens the profile (SettingsFragment) in MainActivity's container,
 * where no bottom tab shows as selected.
 */
internal fun HomeFragment.bindProfileMenu() {
    // Tied to viewLifecycleOwner at RESUMED, so the item is added on resume and removed when the
    // view drops below that state.
    requireActivity().addMenuProvider(object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.user_profile_menu, menu)
        }

        // A host other than MainActivity returns false, leaving the tap unhandled.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
            (activity as? MainActivity)?.onNavigationItemSelected(menuItem) ?: false
    }, viewLifecycleOwner, Lifecycle.State.RESUMED)
}
