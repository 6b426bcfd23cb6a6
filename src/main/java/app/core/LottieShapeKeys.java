package app.core;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class LottieShapeKeys {

    /**
     * Shape keys read by this parser, kept in this fixed order.
     */
    public static final JsonReader.a NAMES = JsonReader.a.a("nm", "p", "s", "r", "hd");
}
