/*
 * Builds a java.time formatter from the provider's pattern, filled with a language-specific
 * ordinal suffix, in the locale named by the language's formatter code.
 */
package io.mivezo.app.core

import app.core.DatePatternProvider
import io.mivezo.core.text.SupportedLanguage
import java.time.format.DateTimeFormatter
import java.util.Locale

/** A formatter for [pattern] in [language], with the ordinal suffix that day [dayOfMonth] takes. */
fun dateFormatter(pattern: DatePatternProvider, language: SupportedLanguage, dayOfMonth: Int): DateTimeFormatter {
    val suffix = when (language) {
        SupportedLanguage.English -> when {
            // Checked before the last digit, so 11, 12 and 13 get th, while 21 gives st, 22 nd and
            // 23 rd.
            dayOfMonth in 11..13 -> "th"
            dayOfMonth % 10 == 1 -> "st"
            dayOfMonth % 10 == 2 -> "nd"
            dayOfMonth % 10 == 3 -> "rd"
            else -> "th"
        }
        // Swahili dates carry no ordinal suffix; the empty quoted literal it leaves is dropped.
        SupportedLanguage.Swahili -> ""
    }
    return DateTimeFormatter.ofPattern(
        pattern.pattern(language, suffix).replace("''", ""),
        Locale(language.formatterLanguageCode),
    )
}
