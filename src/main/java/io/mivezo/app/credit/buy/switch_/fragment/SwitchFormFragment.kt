/*
 * Hosts a WebView, built in code, that renders an HTML string passed in the fragment's arguments.
 */
package io.mivezo.app.credit.buy.switch_.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment

/** The payment provider's form, from the HTML under HTML_CONTENT_KEY; its script posts it to the provider. */
class SwitchFormFragment : Fragment() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            settings.javaScriptEnabled = true
            // A missing argument loads an empty page. With a null base URL, relative links in the
            // HTML have no base to resolve against.
            loadDataWithBaseURL(null, requireArguments().getString("HTML_CONTENT_KEY").orEmpty(), "text/html", "UTF-8", null)
        }
}
