/*
 * Rebuilds a Status from a SafeParcel, reading fields in any order until the object's end. Ids 1
 * to 4 carry an int, a string, a PendingIntent and a ConnectionResult, id 1000 carries another
 * int, and unknown ids are skipped by their length.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int field1 = 0;
        int field1000 = 0;
        String field2 = null;
        PendingIntent pendingIntent = null;
        // An absent field keeps its default: 0 for the ints and null for the string and the nested
        // objects.
        ConnectionResult connectionResult = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId == 1) {
                field1 = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                field2 = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            } else if (fieldId == 4) {
                connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
            } else if (fieldId != 1000) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                field1000 = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes field 1000 first, then fields 1 to 4.
        return new Status(field1000, field1, field2, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
