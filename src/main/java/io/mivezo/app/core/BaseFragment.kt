/*
 * Owns one view binding per view lifecycle: onCreateView builds it with the subclass's
 * bindingInflater, never attaching it to the container, and returns its root, while onDestroyView
 * drops it. The toolbar helpers cast the host to AppCompatActivity, so the fragment must live in
 * one.
 */
package io.mivezo.app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import io.mivezo.app.core.extensions.setupToolbar

/**
 * A fragment whose view is the root of the binding that [bindingInflater] makes. [binding] is
 * only there between onCreateView and onDestroyView.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null

    /**
     * Reading it before onCreateView or after onDestroyView throws NullPointerException.
     */
    val binding: VB get() = _binding!!

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    open val screenName: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingInflater(inflater, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment keeps no reference to the destroyed views while it
        // lives on without a view.
        _binding = null
    }

    /** Makes [toolbar] the activity's action bar with [title]; its navigation button finishes the activity. */
    fun setupToolbar(toolbar: MaterialToolbar, showBackButton: Boolean, title: String = "") {
        (requireActivity() as AppCompatActivity).setupToolbar(toolbar, showBackButton, title)
    }

    /** Colours the status bar of the activity this fragment is in. */
    fun applyStatusBarColor(color: Int) {
        requireActivity().window.statusBarColor = color
    }

    /** The same, called on the toolbar. */
    @JvmName("setupThisToolbar")
    fun MaterialToolbar.setupToolbar(showBackButton: Boolean, title: String = "") =
        setupToolbar(this, showBackButton, title)
}
