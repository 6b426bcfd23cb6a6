package io.mivezo.app.settings.deleteaccount

import androidx.fragment.app.Fragment
import io.mivezo.app.core.FragmentContainerActivity
import io.mivezo.app.settings.deleteaccount.fragment.DeleteAccountFragment
import kotlin.reflect.KClass

/** Hosts DeleteAccountFragment, opened from the settings screen. */
class DeleteAccountActivity : FragmentContainerActivity() {
    override fun getFragmentClass(): KClass<out Fragment> = DeleteAccountFragment::class
}
