/*
 * Rebuilds a zzba from a SafeParcel-framed Parcel. It reads field headers up to the end position
 * given by the object header, keeping field 1 as an int and field 2 as a boolean.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzba;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbc;

public final class ParcelableFlagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stay when field 1 or field 2 is absent: 0 and false.
        int value = 0;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id
            switch ((char) readInt) {
                case 1:
                    value = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    flag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    // Other ids are skipped by their stored size, so the next header is read at
                    // the right position.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the header's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzba(value, flag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzba[i];
    }
}
