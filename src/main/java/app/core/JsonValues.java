/*
 * Static readers that turn Lottie JSON tokens into a color, points and floats. readPoints walks an
 * array of point arrays and hands each one to readPoint, which accepts an array, an {x, y} object
 * or bare numbers. The object form reads each coordinate with readFloat. Point coordinates are
 * multiplied by scale, but floats returned by readFloat are not.
 */
package app.core;

import java.io.IOException;
import android.graphics.Color;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.util.ArrayList;

public final class JsonValues {
    public static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");

    public static int readColor(JsonReader jsonReader) throws IOException {
        jsonReader.beginArray();
        // Components are 0 to 1 fractions, scaled to 0 to 255 and truncated, so 0.5 gives 127; any
        // fourth entry is skipped, and alpha is always 255.
        int red = (int) (jsonReader.nextDouble() * 255.0d);
        int green = (int) (jsonReader.nextDouble() * 255.0d);
        int blue = (int) (jsonReader.nextDouble() * 255.0d);
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        jsonReader.endArray();
        return Color.argb(255, red, green, blue);
    }

    public static PointF readPoint(JsonReader jsonReader, float scale) throws IOException {
        int ordinal = jsonReader.peek().ordinal();
        // The branch is picked by token kind. This one opens an array, the object branch calls
        // beginObject, the numeric branch reads numbers straight away, and any other token throws.
        if (ordinal == 0) {
            jsonReader.beginArray();
            float x = (float) jsonReader.nextDouble();
            float y = (float) jsonReader.nextDouble();
            while (jsonReader.peek() != JsonReader.Token.END_ARRAY) {
                jsonReader.skipValue();
            }
            jsonReader.endArray();
            return new PointF(x * scale, y * scale);
        } else if (ordinal == 2) {
            jsonReader.beginObject();
            float x = 0.0f;
            float y = 0.0f;
            while (jsonReader.hasNext()) {
                int nameIndex = jsonReader.selectName(POINT_NAMES);
                if (nameIndex == 0) {
                    x = readFloat(jsonReader);
                } else if (nameIndex != 1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else {
                    y = readFloat(jsonReader);
                }
            }
            jsonReader.endObject();
            return new PointF(x * scale, y * scale);
        } else if (ordinal == 6) {
            // Reads two numbers from an array the caller has already opened and skips any extra
            // entries, but leaves the array open; readPoints closes it.
            float x = (float) jsonReader.nextDouble();
            float y = (float) jsonReader.nextDouble();
            while (jsonReader.hasNext()) {
                jsonReader.skipValue();
            }
            return new PointF(x * scale, y * scale);
        } else {
            throw new IllegalArgumentException("Unknown point starts with " + jsonReader.peek());
        }
    }

    public static ArrayList readPoints(JsonReader jsonReader, float scale) throws IOException {
        ArrayList arrayList = new ArrayList();
        jsonReader.beginArray();
        // Stops at the first element that is not an array; for example, [[1,2],[3,4]] with scale 2
        // yields (2,4) and (6,8).
        while (jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            jsonReader.beginArray();
            arrayList.add(readPoint(jsonReader, scale));
            jsonReader.endArray();
        }
        jsonReader.endArray();
        return arrayList;
    }

    public static float readFloat(JsonReader jsonReader) throws IOException {
        JsonReader.Token token = jsonReader.peek();
        int ordinal = token.ordinal();
        // An array yields its first number and the rest are skipped, so [7, 9] gives 7.
        if (ordinal == 0) {
            jsonReader.beginArray();
            float value = (float) jsonReader.nextDouble();
            while (jsonReader.hasNext()) {
                jsonReader.skipValue();
            }
            jsonReader.endArray();
            return value;
        } else if (ordinal == 6) {
            return (float) jsonReader.nextDouble();
        } else {
            throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }
}
