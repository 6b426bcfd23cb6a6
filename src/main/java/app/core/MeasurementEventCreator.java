/*
 * Reads and writes a measurement event in the SafeParcel format. In that format each field starts
 * with a header int whose low 16 bits hold the field id, followed by its value. createFromParcel
 * reads fields in any order until the object's end position and builds a zzbh from ids 2 to 5.
 * writeToParcel writes the same four ids, so the two methods must stay in step.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.measurement.internal.zzbc;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzau;


public final class MeasurementEventCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String field2 = null;
        zzbc field3 = null;
        String field4 = null;
        // A field missing from the parcel keeps its default here: null for the strings and the
        // nested object, 0 for the long.
        long field5 = 0L;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps only the low 16 bits, which carry the field id. The whole
            // header is still passed to the reader calls, which take the field's length from it.
            char fieldId = (char) header;
            if (fieldId == 2) {
                field2 = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                field3 = SafeParcelReader.createParcelable(parcel, header, zzbc.CREATOR);
            } else if (fieldId == 4) {
                field4 = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 5) {
                // Unknown ids are skipped by their encoded length, so a parcel with extra fields
                // still parses.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                field5 = SafeParcelReader.readLong(parcel, header);
            }
        }
        // Throws if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzbh(field2, field3, field4, field5);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzbh[size];
    }

    public static void writeToParcel(zzbh event, Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, event.zza, false);
        // flags pass through to the nested parcelable. With the final false, a null value writes
        // nothing for that field.
        SafeParcelWriter.writeParcelable(parcel, 3, event.zzb, flags, false);
        SafeParcelWriter.writeString(parcel, 4, event.zzc, false);
        SafeParcelWriter.writeLong(parcel, 5, event.zzd);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
