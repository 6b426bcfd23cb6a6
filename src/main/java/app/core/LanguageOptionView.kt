/*
 * Builds one row of the language list in code and maps a row's title back to a language. Callers
 * set the title and the checked mark, and languageFromTitle turns the title read back through
 * getTitle into a SupportedLanguage.
 */
package app.core

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import io.mivezo.core.text.SupportedLanguage

/** One row of a language list: the language's name and a mark that shows whether it is chosen. */
class LanguageOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context)
    /**
     * The mark is not clickable, so taps do not toggle it; it changes only through setCheck.
     */
    private val mark = RadioButton(context).apply { isClickable = false }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Zero width with weight 1 lets the title fill the spare width, which pushes the mark to
        // the end of the row.
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(mark)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun getTitle(): String = titleView.text.toString()

    fun setCheck(checked: Boolean) {
        mark.isChecked = checked
    }
}

/** The language a row's title names (the labels of languages_array); English for any other title. */
fun languageFromTitle(title: String?): SupportedLanguage =
    SupportedLanguage.values().firstOrNull { it.label == title } ?: SupportedLanguage.English
