/*
 * Registry that maps classes to encoders in two maps, object encoders and value encoders.
 * Registering a class in one map removes it from the other, so each class sits in at most one map.
 * The constructor pre-registers value encoders for String, Boolean and Date, and dates are written
 * as ISO-8601 UTC text with milliseconds.
 */
package app.core;

import j$.util.DesugarTimeZone;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class TypeAdapterRegistry implements SerializerRegistry3 {

    public static final DefaultEncoder DEFAULT_ENCODER = new DefaultEncoder(0);

    public static final StringEncoder STRING_ENCODER = new StringEncoder();

    public static final BooleanEncoder BOOLEAN_ENCODER = new BooleanEncoder();

    public static final DateSerializer DATE_ENCODER = new DateSerializer();

    public final HashMap objectEncoders;

    public final HashMap valueEncoders;

    public final DefaultEncoder fallbackEncoder;

    public boolean optionEnabled;

    public static final class DateSerializer implements ScalarEncoder {

        public static final SimpleDateFormat DATE_FORMAT;

        static {
            // The UTC zone set below makes the literal 'Z' accurate. For example, epoch time 0
            // formats as "1970-01-01T00:00:00.000Z".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            DATE_FORMAT = simpleDateFormat;
            simpleDateFormat.setTimeZone(DesugarTimeZone.getTimeZone("UTC"));
        }

        @Override
        public final void serialize(Object obj, Object writer) throws IOException {
            ((ValueWriter) writer).add(DATE_FORMAT.format((Date) obj));
        }
    }

    public TypeAdapterRegistry() {
        HashMap map = new HashMap();
        this.objectEncoders = map;
        HashMap map2 = new HashMap();
        this.valueEncoders = map2;
        this.fallbackEncoder = DEFAULT_ENCODER;
        this.optionEnabled = false;
        map2.put(String.class, STRING_ENCODER);
        // Removing the class from the other map keeps each class in only one map, so a lookup
        // cannot find two encoders for it.
        map.remove(String.class);
        map2.put(Boolean.class, BOOLEAN_ENCODER);
        map.remove(Boolean.class);
        map2.put(Date.class, DATE_ENCODER);
        map.remove(Date.class);
    }

    @Override
    public final SerializerRegistry3 registerEncoder(Class cls, TypeEncoder encoder) {
        // Registering replaces any earlier object encoder for the class and drops its value
        // encoder. For example, registering Date here removes DATE_ENCODER.
        this.objectEncoders.put(cls, encoder);
        this.valueEncoders.remove(cls);
        return this;
    }
}
