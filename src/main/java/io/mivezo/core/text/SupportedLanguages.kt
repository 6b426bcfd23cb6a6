package io.mivezo.core.text

/**
 * The supported language whose code starts these language tags (e.g. "sw-TZ,en-US"); English
 * when none does.
 */
fun String.toSupportedLanguage(): SupportedLanguage =
    SupportedLanguage.entries.firstOrNull { startsWith(it.code) } ?: SupportedLanguage.English
