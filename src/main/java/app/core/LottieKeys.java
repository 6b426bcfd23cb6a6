/*
 * Option set for the JSON keys "nm", "hd" and "it", which select as indexes 0, 1 and 2.
 */
package app.core;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class LottieKeys {
    public static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("nm", "hd", "it");
}
