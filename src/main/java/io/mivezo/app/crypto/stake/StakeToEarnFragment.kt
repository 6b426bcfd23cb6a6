/*
 * A staking screen that declares its screen name and the WALLET feature to BaseFeatureFragment. It
 * supplies the view-binding inflate function and, once the view exists, only sets up the toolbar.
 */
package io.mivezo.app.crypto.stake

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.MaterialToolbar
import io.mivezo.app.R
import io.mivezo.app.core.BaseFeatureFragment
import io.mivezo.app.databinding.FragmentStakeToEarnBinding
import io.mivezo.domain.config.model.Feature

class StakeToEarnFragment : BaseFeatureFragment<FragmentStakeToEarnBinding>() {

    override val screenName: String = "StakeToEarnScreen"

    override val feature: Feature = Feature.WALLET

    /**
     * The generated inflate function is passed as a reference for the base class to build the
     * binding with.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentStakeToEarnBinding
        get() = FragmentStakeToEarnBinding::inflate

    /**
     * The cast to MaterialToolbar throws at runtime if the layout's toolbar is any other view
     * type.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding.actionbar.toolbar as MaterialToolbar).setupToolbar(
            title = getString(R.string.crypto_stake_to_earn_toolbar),
            showBackButton = true
        )

    }
}
