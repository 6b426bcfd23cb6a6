/*
 * Rebuilds a zzxr from a parcel in the SafeParcel layout. It reads fields by id until the object's
 * end offset: ids 1 to 5 as strings and ids 6 and 7 as nested zzxq parcelables. All seven values
 * then go to the zzxr constructor. newArray supplies typed arrays for the Parcelable contract.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxq;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxr;
import com.google.android.gms.internal.mlkit_vision_barcode.zzuy;
import com.google.android.gms.internal.mlkit_vision_barcode.zzuz;

public final class SafeParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the offset where this object's data ends; the loop
        // below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any field missing from the parcel stays null and reaches the constructor as null.
        String firstText = null;
        String secondText = null;
        String thirdText = null;
        String fourthText = null;
        String fifthText = null;
        zzxq firstItem = null;
        zzxq secondItem = null;

        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            int fieldId = (char) (65535 & readInt);
            // If an id appears more than once, the later value replaces the earlier one.
            if (fieldId == 1) {
                firstText = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId == 2) {
                secondText = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId == 3) {
                thirdText = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId == 4) {
                fourthText = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId == 5) {
                fifthText = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId == 6) {
                firstItem = SafeParcelReader.createParcelable(parcel, readInt, zzxq.CREATOR);
            } else if (fieldId != 7) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                secondItem = SafeParcelReader.createParcelable(parcel, readInt, zzxq.CREATOR);
            }
        }
        // Fails if reading did not stop exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzxr(firstText, secondText, thirdText, fourthText, fifthText, firstItem, secondItem);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzxr[size];
    }
}
