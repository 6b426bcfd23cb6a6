/*
 * Judges each edit by the whole resulting text and vetoes it instead of trimming it.
 */
package app.core

import android.text.InputFilter
import android.text.Spanned

/** Refuses an edit that would leave more than [decimals] digits after the decimal point. */
class DecimalInputFilter(private val decimals: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        // For example, "1.2" plus a typed 5 with decimals 1 gives "1.25", so "" drops the edit;
        // null accepts it.
        val result = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
        val point = result.indexOf('.')
        // With 0 decimals no point is allowed at all.
        return if (point >= 0 && (decimals == 0 || result.length - point - 1 > decimals)) "" else null
    }
}
