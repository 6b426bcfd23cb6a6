/*
 * Wraps a LocalDate as a comparable, serializable value whose serialized form comes from
 * LocalDateIso8601Serializer. Ordering, equality, hashing and text all delegate to the wrapped
 * date, and the companion hands out that same serializer.
 */
package app.core;

import kotlinx.datetime.serializers.LocalDateIso8601Serializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;

@Serializable(with = LocalDateIso8601Serializer.class)
public final class SerializableDate implements Comparable {
    public static final Companion Companion = new Companion();

    public final LocalDate date;

    static {
        LocalDate minDate = LocalDate.MIN;
        Intrinsics.checkNotNullExpressionValue(minDate, "MIN");
        new SerializableDate(minDate);
        LocalDate maxDate = LocalDate.MAX;
        Intrinsics.checkNotNullExpressionValue(maxDate, "MAX");
        new SerializableDate(maxDate);
    }

    public SerializableDate(LocalDate date) {
        Intrinsics.checkNotNullParameter(date, "value");
        this.date = date;
    }

    @Override
    public int compareTo(Object o) {
        // A non-SerializableDate argument fails the cast with ClassCastException before the null
        // check runs. Null passes the cast and is then rejected by the check.
        SerializableDate other = (SerializableDate) o;
        Intrinsics.checkNotNullParameter(other, "other");
        return this.date.compareTo(other.date);
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            return other instanceof SerializableDate ? Intrinsics.areEqual(this.date, ((SerializableDate)other).date) : false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.date.hashCode();
    }

    @Override
    public String toString() {

        LocalDate date = this.date;

        // LocalDate.toString gives ISO-8601 yyyy-MM-dd text, padded to four year digits and
        // prefixed with a sign for years beyond 9999.
        String string = date.toString();
        Intrinsics.checkNotNullExpressionValue(string, "value.toString()");

        return string;
    }

    public static final class Companion {
        public final KSerializer<SerializableDate> serializer() {
            return (KSerializer) LocalDateIso8601Serializer.INSTANCE;
        }
    }
}
