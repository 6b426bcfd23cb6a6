/*
 * A dialog whose only content is a frame with a runtime-generated id. A NavHostFragment for the
 * terms navigation graph is placed in that frame as a child fragment.
 */
package io.mivezo.app.custody.signup.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import io.mivezo.app.R

/** The terms and conditions over the sign-up screen: the terms screen in a full-screen dialog, in the NavHost it expects. */
class TermsAndConditionsDialogFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is dropped and a light no-action-bar theme is applied, so the terms fill the
        // dialog window.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The NavHost is added only on first creation. After a state restore, the child fragment
        // manager brings back the fragments it already held.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(view.id, NavHostFragment.create(R.xml.terms_navigation)).commit()
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            TermsAndConditionsDialogFragment().show(fragmentManager, "TermsAndConditionsDialogFragment")
        }
    }
}
