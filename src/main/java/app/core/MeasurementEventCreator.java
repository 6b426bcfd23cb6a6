package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzaw;

import app.core.tf2;

public final class MeasurementEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads field ids 2–5; absent fields stay null or 0.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String field2 = null;
        zzau field3 = null;
        String field4 = null;
        long field5 = 0L;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 2) {
                field2 = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                field3 = SafeParcelReader.createParcelable(parcel, header, zzau.CREATOR);
            } else if (fieldId == 4) {
                field4 = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 5) {
                // Unknown ids, including 1, are skipped.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                field5 = SafeParcelReader.readLong(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzaw(field2, field3, field4, field5);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzaw[size];
    }

    /**
     * Must write ids 2–5 with the types createFromParcel reads; the value from G0 goes back to R0
     * after the last field.
     */
    public static void writeToParcel(zzaw event, Parcel parcel, int flags) {
        int header = tf2.G0(parcel, 20293);
        tf2.B0(parcel, 2, event.b);
        tf2.A0(parcel, 3, event.d, flags);
        tf2.B0(parcel, 4, event.e);
        tf2.x0(parcel, 5, event.f);
        tf2.R0(parcel, header);
    }
}
