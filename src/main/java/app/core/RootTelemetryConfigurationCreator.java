/*
 * Rebuilds a RootTelemetryConfiguration from a SafeParcel. It reads fields in any order until the
 * object's end, maps ids 1 to 5 to the constructor's arguments in the same order, and skips
 * unknown ids by their length.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RootTelemetryConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // An absent field keeps its default: 0 for the ints, false for the booleans.
        int field1 = 0;
        int field4 = 0;
        int field5 = 0;
        boolean field2 = false;
        boolean field3 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            char fieldId = (char) header;
            if (fieldId == 1) {
                field1 = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                field2 = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 3) {
                field3 = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 4) {
                field4 = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                field5 = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Throws if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RootTelemetryConfiguration(field1, field2, field3, field4, field5);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RootTelemetryConfiguration[size];
    }
}
