/*
 * Wraps a list of locales behind a LocaleListImpl. It picks the platform LocaleList on API 24 and
 * above and a plain locale array below it. Size, lookup, tag output, equality, hashing and
 * toString are all forwarded to that implementation. Factories build the list from locales or from
 * a comma-separated tag string, and a helper decides whether two locales match.
 */
package app.core;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleList2 {
    /**
     * A shared empty list, also returned for null or empty tag strings.
     */
    public static final LocaleList2 EMPTY = forLocales(new Locale[0]);
    public final LocaleListImpl mImpl;

    public LocaleList2(LocaleListImpl impl) {
        this.mImpl = impl;
    }

    public static LocaleList2 forLocales(Locale... locales) {
        int sdkInt = Build.VERSION.SDK_INT;
        // The SDK check fixes the backing type once per instance; equals below compares the
        // wrapped impls, so its result rests on their equals.
        return new LocaleList2(sdkInt >= 24 ? new LocaleListWrapper(LocaleListApi24.create(locales)) : new LocaleArrayWrapper(locales));
    }

    public static LocaleList2 forLanguageTags(String languageTags) {
        if (languageTags == null || languageTags.isEmpty()) {
            return EMPTY;
        }
        // Limit -1 keeps empty pieces: "en,,fr" gives three tags, the middle one empty. Spaces are
        // not trimmed, so "en, fr" passes " fr" as is.
        String[] tags = languageTags.split(",", -1);
        int length = tags.length;
        Locale[] locales = new Locale[length];
        for (int i = 0; i < length; i++) {
            locales[i] = LocaleUtils.forLanguageTag(tags[i]);
        }
        return forLocales(locales);
    }

    public final int size() {
        return this.mImpl.size();
    }

    public final String toLanguageTags() {
        return this.mImpl.toLanguageTags();
    }

    public final Locale get(int index) {
        return this.mImpl.get(index);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof LocaleList2) && this.mImpl.equals(((LocaleList2) obj).mImpl);
    }

    @Override
    public final int hashCode() {
        return this.mImpl.hashCode();
    }

    @Override
    public final String toString() {
        return this.mImpl.toString();
    }

    public static final class LocaleListApi24 {
        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }

        public static LocaleList create(Locale... list) {
            return new LocaleList(list);
        }
    }

    public static final class LocaleUtils {
        /**
         * The two pseudo-locales; matchesLocale never pairs either of them with a different
         * locale.
         */
        public static final Locale[] PSEUDO_LOCALES = {new Locale("en", "XA"), new Locale("ar", "XB")};

        /**
         * Returns true for equal locales. Otherwise it needs the same language, neither locale in
         * PSEUDO_LOCALES, and then matching scripts. When the first locale's script is empty, it
         * needs instead an empty region on the first locale or the same region on both. Example,
         * assuming getScript returns empty for both: en-US against en-GB gives false, while en
         * against en-GB gives true.
         */
        public static boolean matchesLocale(Locale locale, Locale locale2) {
            boolean isPseudo = true;
            if (locale.equals(locale2)) {
                return true;
            }
            if (!locale.getLanguage().equals(locale2.getLanguage())) {
                return false;
            }
            // pseudo-locales only match themselves
            Locale[] accepted = PSEUDO_LOCALES;
            int i = accepted.length;
            int into = 0;
            // Leaves isPseudo true only when the first locale equals one of the pseudo-locales.
            while (true) {
                if (into >= i) {
                    isPseudo = false;
                    break;
                }
                if (accepted[into].equals(locale)) {
                    break;
                }
                into++;
            }
            if (isPseudo) {
                return false;
            }
            int length = accepted.length;
            // The flag is reused: it now becomes true only when the second locale is a
            // pseudo-locale.
            isPseudo = false;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    break;
                }
                if (accepted[i2].equals(locale2)) {
                    isPseudo = true;
                    break;
                }
                i2++;
            }
            if (isPseudo) {
                return false;
            }
            String script = LocaleScripts.getScript(locale);
            // With no script on the first locale the region decides, and an empty region on the
            // first locale matches any region.
            if (script.isEmpty()) {
                String region = locale.getCountry();
                if (region.isEmpty() || region.equals(locale2.getCountry())) {
                    return true;
                }
                return false;
            }
            return script.equals(LocaleScripts.getScript(locale2));
        }

        public static Locale forLanguageTag(String languageTag) {
            return Locale.forLanguageTag(languageTag);
        }
    }
}
