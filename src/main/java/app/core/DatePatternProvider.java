/*
 * Supplies date and time format pattern strings chosen by language. Each of the five nested
 * classes is a stateless singleton whose pattern method switches on the language constant's
 * ordinal. It handles only the first two constants and throws NoWhenBranchMatchedException for any
 * other. Callers pick a style by choosing an instance, then pass the language and an ordinal
 * suffix. The ordinal styles splice that suffix into the pattern as quoted literal text, and the
 * rest ignore it.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;





import io.mivezo.core.text.SupportedLanguage;

import kotlin.NoWhenBranchMatchedException;


public interface DatePatternProvider {

	/**
	 * Returns a pattern for the language; every implementation shown rejects a null ordinalSuffix,
	 * even where the suffix goes unused.
	 */
	String pattern(SupportedLanguage language, String ordinalSuffix);

	final class OrdinalLongDatePattern implements DatePatternProvider {

		/**
		 * Shared singleton; the class holds no state, so one instance serves all callers.
		 */
		public static final OrdinalLongDatePattern instance = new OrdinalLongDatePattern();

		@Override
		public final String pattern(SupportedLanguage language, String ordinalSuffix) {
			Intrinsics.checkNotNullParameter(ordinalSuffix, "ordinalSuffix");

			// Dispatch is by declaration position, so reordering the language constants changes
			// which pattern each one receives.
			switch (language.ordinal()) {
				case 0: {
					// The quotes make the suffix literal text: with suffix "th" this yields d'th'
					// MMMM yyyy, meaning the day, then th, then the full month name and a
					// four-digit year.
					return "d'" + ordinalSuffix + "' MMMM yyyy";
				}
				case 1: {
					return "d'" + ordinalSuffix + "' MMMM yyyy";
				}
				default: {
					throw new NoWhenBranchMatchedException();
				}
			}
		}
	}

	final class OrdinalShortDatePattern implements DatePatternProvider {

		public static final OrdinalShortDatePattern instance = new OrdinalShortDatePattern();

		@Override
		public final String pattern(SupportedLanguage language, String ordinalSuffix) {
			Intrinsics.checkNotNullParameter(ordinalSuffix, "ordinalSuffix");

			switch (language.ordinal()) {
				case 0: {
					return "d'" + ordinalSuffix + "' MMM yy";
				}
				case 1: {
					// Unlike the long form, this language's short form omits the ordinal suffix.
					return "d MMM yy";
				}
				default: {
					throw new NoWhenBranchMatchedException();
				}
			}
		}
	}

	final class NumericDatePattern implements DatePatternProvider {

		public static final NumericDatePattern instance = new NumericDatePattern();

		@Override
		public final String pattern(SupportedLanguage language, String ordinalSuffix) {
			Intrinsics.checkNotNullParameter(ordinalSuffix, "ordinalSuffix");

			switch (language.ordinal()) {
				case 0: {
					return "d-M-yyyy";
				}
				case 1: {
					return "d-M-yyyy";
				}
				default: {
					throw new NoWhenBranchMatchedException();
				}
			}
		}
	}

	final class WeekdayDayMonthPattern implements DatePatternProvider {

		public static final WeekdayDayMonthPattern instance = new WeekdayDayMonthPattern();

		@Override
		public final String pattern(SupportedLanguage language, String ordinalSuffix) {
			Intrinsics.checkNotNullParameter(ordinalSuffix, "ordinalSuffix");

			switch (language.ordinal()) {
				case 0: {
					return "EEEE, d MMM";
				}
				case 1: {
					return "EEEE, d MMM";
				}
				default: {
					throw new NoWhenBranchMatchedException();
				}
			}
		}
	}

	final class TimePattern implements DatePatternProvider {

		public static final TimePattern instance = new TimePattern();

		@Override
		public final String pattern(SupportedLanguage language, String ordinalSuffix) {
			Intrinsics.checkNotNullParameter(ordinalSuffix, "ordinalSuffix");

			switch (language.ordinal()) {
				case 0: {
					// Twelve-hour clock with an unpadded hour, two-digit minutes and the AM/PM
					// marker straight after, as in 9:05PM.
					return "h:mma";
				}
				case 1: {
					return "h:mma";
				}
				default: {
					throw new NoWhenBranchMatchedException();
				}
			}
		}
	}
}
