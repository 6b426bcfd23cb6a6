/*
 * Rebuilds a sign-in response object from a SafeParcel. It reads fields by id until the object's
 * end position: an int from field 1, a ConnectionResult from field 2 and a nested parcelable from
 * field 3, skipping any other field. It then checks that reading stopped exactly at the end.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ConnectionResult result = null;
        zav accountResponse = null;
        int id = 0;
        // Fields may arrive in any order, and a missing field keeps its default, 0 or null.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the header's low 16 bits as the field id, while the full
            // header is still passed to each read or skip call.
            char c = (char) header;
            if (c == 1) {
                id = SafeParcelReader.readInt(parcel, header);
            } else if (c == 2) {
                result = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                accountResponse = SafeParcelReader.createParcelable(parcel, header, zav.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zak(id, result, accountResponse);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zak[i];
    }
}
