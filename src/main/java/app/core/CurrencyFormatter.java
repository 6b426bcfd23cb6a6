/*
 * Formats numbers with a NumberFormat chosen from the app's current per-app locale. A static map
 * caches one formatter per language code. Locale tags are mapped to a supported language, and its
 * formatter code is the cache key. A missing entry creates a formatter for that code and stores it
 * before use.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.core.text.SupportedLanguage;

import androidx.appcompat.app.AppCompatDelegate;

import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class CurrencyFormatter {

    /**
     * Keyed by the supported language's formatter code, each value a NumberFormat created on first
     * use.
     */
    public static final LinkedHashMap formatterCache = new LinkedHashMap<>();
    public static final LinkedHashMap decimalCache = new LinkedHashMap<>();

    /**
     * When decimalPlaces is null, the cached formatter is used as is, with its default maximum
     * fraction digits.
     */
    public static String formatAmount(double amount, Integer decimalPlaces) {
        SupportedLanguage supportedLanguage = CharArrayStringKt.toSupportedLanguage(AppCompatDelegate.getApplicationLocales().toLanguageTags());
        LinkedHashMap linkedHashMap = formatterCache;
        String language = supportedLanguage.getFormatterLanguageCode();
        // Get-or-put: only a cache miss builds a new NumberFormat.
        Object orPut = linkedHashMap.get(language);
        if (orPut == null) {
            orPut = NumberFormat.getInstance(new Locale(supportedLanguage.getFormatterLanguageCode()));
            Intrinsics.checkNotNullExpressionValue(orPut, "getInstance(currentLocale)");
            linkedHashMap.put(language, orPut);
        }
        NumberFormat numberFormat = (NumberFormat) orPut;
        // The formatter is shared per language, so a decimal count is set on a copy and does not
        // carry over into later calls that pass null.
        if (decimalPlaces != null) {
            numberFormat = (NumberFormat) numberFormat.clone();
            numberFormat.setMaximumFractionDigits(decimalPlaces.intValue());
        }
        String format = numberFormat.format(amount);
        Intrinsics.checkNotNullExpressionValue(format, "formatter.format(amount)");
        return format;
    }

    public static String formatTwoDecimals(double amount) {
        // Example: 1234.5 with an English locale gives "1,234.5". The maximum of two digits does
        // not force a trailing zero.
        return formatAmount(amount, 2);
    }
}
