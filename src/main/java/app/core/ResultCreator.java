/*
 * Rebuilds a zzyd from a SafeParcelable-style Parcel. It reads field headers until the object's
 * end position, takes field 1 as an int and field 2 as a boolean, and skips any other id. Finally
 * it checks that reading stopped exactly at that end.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzyd;
import com.google.android.gms.internal.mlkit_vision_barcode.zzvl;

public final class ResultCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean booleanField = false;
        int intField = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header, which carry the field id. A
            // field that is absent leaves its value at 0 or false.
            char fieldId = (char)header;
            if (fieldId == 1) {
                intField = SafeParcelReader.readInt(parcel, header);
            }
            else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
            else {
                booleanField = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzyd(intField, booleanField);
    }

    @Override // android.os.Parcelable$Creator
    public final Object[] newArray(int i) {
        // Returns a typed array for bulk creation; its entries start as null.
        return new zzyd[i];
    }
}
