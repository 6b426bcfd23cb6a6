/*
 * Final FragmentManager subclass that adds nothing to the androidx FragmentManager it extends.
 */
package app.core;

import androidx.fragment.app.FragmentManager;

public final class AppFragmentManager extends FragmentManager {

}
