/*
 * Wraps the view intent in a chooser, so the user picks the browser each time instead of a default
 * app.
 */
package common

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the web page [urlRes] in a browser chosen under the title [titleRes]. */
fun Context.startWebUris(titleRes: Int, urlRes: Int) {
    startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlRes))), getString(titleRes)))
}
