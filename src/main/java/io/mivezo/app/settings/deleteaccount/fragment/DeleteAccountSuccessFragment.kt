/*
 * Shows the screen that follows account deletion: a toolbar titled with the delete-account string
 * and a done button whose click DoneClickListener handles.
 */
package io.mivezo.app.settings.deleteaccount.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.mivezo.app.R
import io.mivezo.app.core.BaseFragment
import io.mivezo.app.databinding.FragmentDeleteAccountSuccessBinding
import app.core.DoneClickListener

internal class DeleteAccountSuccessFragment : BaseFragment<FragmentDeleteAccountSuccessBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDeleteAccountSuccessBinding =
        FragmentDeleteAccountSuccessBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes false where the deletion screen passes true to the same setupToolbar call.
        setupToolbar(
            binding.actionbar.toolbar,
            false,
            getString(R.string.delete_account_toolbar)
        )
        // The listener is built without any reference to this fragment or its binding.
        val doneClick = DoneClickListener()
        binding.doneButton.setOnClickListener(doneClick)
    }

}
