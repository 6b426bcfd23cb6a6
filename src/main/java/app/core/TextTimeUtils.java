/*
 * Static helpers: getUtcTimeZone returns the ICU UTC zone, and toSpanned parses HTML text into a
 * Spanned using a fixed flag value.
 */
package app.core;

import android.icu.util.TimeZone;
import android.text.Html;
import android.text.Spanned;

public final class TextTimeUtils {
    public static TimeZone getUtcTimeZone() {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        return utc;
    }

    public static Spanned toSpanned(final String text) {
        return Html.fromHtml(text, 63);
    }

}
