/*
 * Parcelable creator that rebuilds a zzxv from a safe-parcel object holding two doubles. Field 1
 * becomes the first constructor argument, field 2 the second, and any other field is skipped.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxv;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvd;

public final class DoublePairCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // A field that is absent from the parcel stays 0.0.
        double f = 0.0;
        double s = 0.0;
        int end = SafeParcelReader.validateObjectHeader(parcel);

        int header;
        while(parcel.dataPosition() < end) {
            header = parcel.readInt();
            // The cast keeps the low 16 bits of the header, which carry the field id.
            char fieldId = (char)header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    s = SafeParcelReader.readDouble(parcel, header);
                }
            } else {
                f = SafeParcelReader.readDouble(parcel, header);
            }
        }

        // Fails if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);

        return new zzxv(f, s);
    }

    @Override
    public Object[] newArray(int size) {
        return new zzxv[size];
    }
}
