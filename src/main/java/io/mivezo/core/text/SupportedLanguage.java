/*
 * Fixed set of two languages, each holding a display label, a code, a list position and a
 * formatter language code, all set once by the constructor and read through getters.
 */
package io.mivezo.core.text;

/**
 * code and formatterLanguageCode are stored separately and may differ.
 */
public enum SupportedLanguage {
    /**
     * Arguments follow the constructor order of label, code, position and formatterLanguageCode;
     * positions run 0 and 1 in declaration order.
     */
    English("English", "en", 0, "en"),
    Swahili("Swahili", "ro", 1, "sw");

    private final String code;
    private final String formatterLanguageCode;
    private final String label;
    private final int position;

    SupportedLanguage(String label, String code, int position, String formatterLanguageCode) {
        this.label = label;
        this.code = code;
        this.position = position;
        this.formatterLanguageCode = formatterLanguageCode;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getFormatterLanguageCode() {
        return this.formatterLanguageCode;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getPosition() {
        return this.position;
    }
}
