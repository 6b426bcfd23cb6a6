/*
 * Models the locale choice as a LocaleSpec: SystemLocale, a singleton whose locale() is null, or
 * FixedLocale, built from a string. Defaults.current is one process-wide mutable choice that
 * starts as SystemLocale. Implementers map a Context to a tag string through resolveTag.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.Locale;

public interface LocaleResolver {
    public static final Defaults DEFAULTS = Defaults.INSTANCE;

    public abstract class LocaleSpec {
        public abstract Locale locale();

        public static final class SystemLocale extends LocaleSpec {
            public static final SystemLocale INSTANCE = new SystemLocale();

            @Override
            public final Locale locale() {
                return null;
            }
        }

        public static final class FixedLocale extends LocaleSpec {
            public final Locale locale;

            public FixedLocale(String locale) {
                super();
                Intrinsics.checkNotNullParameter(locale, "locale");
                // The whole string becomes the language, so "en" works but "en-US" is not split
                // into language and country.
                this.locale = new Locale(locale);
            }

            @Override
            public final Locale locale() {
                return this.locale;
            }
        }
    }

    public final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
        public static LocaleSpec current = LocaleSpec.SystemLocale.INSTANCE;
    }

    String resolveTag(Context context);
}
