/*
 * Holds prebuilt Lottie JSON reader options for the five shape keys "nm", "p", "s", "r" and "hd".
 * A reader matches a name against them by position, so their order matters.
 */
package app.core;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class LottieShapeKeys {

    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "p", "s", "r", "hd");
}
