/*
 * Open subclass that inherits Kotlin's string indent helpers and adds nothing of its own.
 */
package app.core;

import kotlin.text.StringsKt__IndentKt;

public class StringIndentHelper extends StringsKt__IndentKt {}
