package app.core;

import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.util.ArrayList;

public final class JsonValues {
    public static final JsonReader.a POINT_NAMES = JsonReader.a.a("x", "y");

    /**
     * Expects three channels in 0..1, scaled to 0..255 and truncated (0.5 gives 127); extra
     * elements are skipped and alpha is always 255.
     */
    public static int readColor(JsonReader jsonReader) {
        jsonReader.a();
        int red = (int) (jsonReader.m() * 255.0d);
        int green = (int) (jsonReader.m() * 255.0d);
        int blue = (int) (jsonReader.m() * 255.0d);
        while (jsonReader.j()) {
            jsonReader.Z();
        }
        jsonReader.c();
        return Color.argb(255, red, green, blue);
    }

    /**
     * Accepts an array, an x/y object or two bare numbers; both coordinates are multiplied by
     * scale.
     */
    public static PointF readPoint(JsonReader jsonReader, float scale) {
        int ordinal = jsonReader.E().ordinal();
        if (ordinal == 0) {
            jsonReader.a();
            float x = (float) jsonReader.m();
            float y = (float) jsonReader.m();
            while (jsonReader.E() != JsonReader.Token.END_ARRAY) {
                jsonReader.Z();
            }
            jsonReader.c();
            return new PointF(x * scale, y * scale);
        } else if (ordinal == 2) {
            jsonReader.b();
            float x = 0.0f;
            float y = 0.0f;
            // A missing x or y stays 0; other names are skipped together with their values.
            while (jsonReader.j()) {
                int nameIndex = jsonReader.M(POINT_NAMES);
                if (nameIndex == 0) {
                    x = readFloat(jsonReader);
                } else if (nameIndex != 1) {
                    jsonReader.Q();
                    jsonReader.Z();
                } else {
                    y = readFloat(jsonReader);
                }
            }
            jsonReader.d();
            return new PointF(x * scale, y * scale);
        } else if (ordinal == 6) {
            // Reads inside an array the caller already opened, skipping its remaining elements but
            // leaving the close to the caller.
            float x = (float) jsonReader.m();
            float y = (float) jsonReader.m();
            while (jsonReader.j()) {
                jsonReader.Z();
            }
            return new PointF(x * scale, y * scale);
        } else {
            throw new IllegalArgumentException("Unknown point starts with " + jsonReader.E());
        }
    }

    public static ArrayList readPoints(JsonReader jsonReader, float scale) {
        ArrayList arrayList = new ArrayList();
        jsonReader.a();
        // Each inner array is opened here, so readPoint sees bare numbers; the loop stops at the
        // first element that is not an array.
        while (jsonReader.E() == JsonReader.Token.BEGIN_ARRAY) {
            jsonReader.a();
            arrayList.add(readPoint(jsonReader, scale));
            jsonReader.c();
        }
        jsonReader.c();
        return arrayList;
    }

    public static float readFloat(JsonReader jsonReader) {
        JsonReader.Token token = jsonReader.E();
        int ordinal = token.ordinal();
        if (ordinal == 0) {
            jsonReader.a();
            float value = (float) jsonReader.m();
            while (jsonReader.j()) {
                jsonReader.Z();
            }
            jsonReader.c();
            return value;
        } else if (ordinal == 6) {
            return (float) jsonReader.m();
        } else {
            throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }
}
