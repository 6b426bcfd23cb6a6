/*
 * Parcelable creator that rebuilds a zzo from a SafeParcel-encoded parcel holding two doubles.
 * Field id 2 supplies the first constructor argument and id 3 the second. Other ids are skipped,
 * and any absent field stays 0.0.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzo;

public final class PointCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        double first = 0.0;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        double second = 0.0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, where the field id is held.
            char fieldId = (char) header;
            if (fieldId == 2) {
                first = SafeParcelReader.readDouble(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                second = SafeParcelReader.readDouble(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the object's end offset and throws otherwise.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzo(first, second);
    }

    @Override
    public final Object[] newArray(int i) {
        // Required by Parcelable.Creator to build typed arrays of the given length.
        return new zzo[i];
    }
}
