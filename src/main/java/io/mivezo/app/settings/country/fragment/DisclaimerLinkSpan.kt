/*
 * Links a span of text to TermsActivity, starting it with the fragment's context.
 */
package io.mivezo.app.settings.country.fragment

import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import io.mivezo.app.terms.TermsActivity

/** The "Read our terms" part of the country disclaimer: a tap opens the terms screen. */
class DisclaimerLinkSpan(private val fragment: Fragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // requireContext throws if the fragment is no longer attached when the span is tapped.
        TermsActivity.Launcher.start(fragment.requireContext())
    }
}
