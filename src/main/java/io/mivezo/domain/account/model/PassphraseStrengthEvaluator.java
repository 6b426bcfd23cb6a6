/*
 * Scores a passphrase from its characters and maps the score to a Passphrase.Strength: null for
 * blank input, otherwise WEAK, MEDIUM or STRONG. The score adds a per-character term that shrinks
 * for repeated characters, plus 10 points for each character class beyond the first.
 */
package io.mivezo.domain.account.model;

import java.util.LinkedHashMap;
import java.util.Map;

import app.core.CharArrayStringKt;

/**
 * Evaluate the passphrase strength.
 */
public final class PassphraseStrengthEvaluator {

    /**
     * Example: "aaB1!" gives 5 + 2.5 + 5 + 5 + 5 = 22.5. Four classes (digit, lower, upper,
     * special) add 30, for a total of 52.5, which is above 50 but below 120, so MEDIUM.
     */
    public static Passphrase.Strength estimateStrength(char[] chars) {
        if (CharArrayStringKt.isBlankChars(chars)) {
            return null;
        } else {
            if (chars == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }

            Map map = new LinkedHashMap();
            double d = 0;
            // Repeated characters add less to the score
            for (char c : chars) {
                Integer num = (Integer) map.get(Character.valueOf(c));
                int intValue = 1 + (num != null ? num.intValue() : 0);
                Integer valueOf = Integer.valueOf(intValue);
                Character valueOf2 = Character.valueOf(c);
                map.put(valueOf2, valueOf);
                double d2 = 5.0d;
                // The nth occurrence of a character adds 5/n, so "aaa" adds 5 + 2.5 + 1.67.
                d += d2 / intValue;
            }

            int digits = 0, lower = 0, upper = 0, special = 0;
            for (char ch : chars) {
                if (Character.isDigit(ch)) {
                    digits++;
                } else if (Character.isUpperCase(ch)) {
                    upper++;
                } else if (Character.isLowerCase(ch)) {
                    lower++;
                } else if (!Character.isDigit(ch) && !Character.isLetter(ch)) {
                    // Only characters that are neither digits nor letters reach this branch.
                    // Letters that are neither upper nor lower case are counted in no class.
                    special++;
                }
            }

            // Number of character classes in use
            int kinds = 0;
            if (digits > 0) {
                kinds = 1;
            }
            if (lower > 0) {
                kinds++;
            }
            if (upper > 0) {
                kinds++;
            }

            // A special character counts as one extra class. With no class at all, the bonus term
            // is -10.
            double score = d + ((special > 0 ? kinds + 1 : kinds) - 1) * 10;

            if (score >= 120) return Passphrase.Strength.STRONG;
            else if (score > 50) return Passphrase.Strength.MEDIUM;
            else return Passphrase.Strength.WEAK;
        }
    }
}
