/*
 * Parcelable creator that rebuilds a zai from a SafeParcel parcel. Field 1 is read as an int and
 * field 2 as a nested zat parcelable. Unknown ids are skipped, and missing fields stay 0 and null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

public final class ResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        zat request = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 1) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // The nested object is decoded through zat.CREATOR, which consumes that field's
                // bytes.
                request = (zat) SafeParcelReader.createParcelable(parcel, header, zat.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zai(i, request);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zai[i];
    }
}
