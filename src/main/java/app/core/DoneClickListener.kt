/*
 * Finishes the activity that hosts the clicked view.
 */
package app.core

import android.app.Activity
import android.view.View

/** The done button of a screen that ends its flow: closes the activity the button is in. */
class DoneClickListener : View.OnClickListener {
    /**
     * A view whose context isn't an Activity, such as a wrapped context, is ignored.
     */
    override fun onClick(v: View) {
        (v.context as? Activity)?.finish()
    }
}
