/*
 * Parcelable.Creator that rebuilds a zav from a safe-parcel. It validates the object header to
 * learn where the object ends, then reads field headers one by one until that position. By field
 * id it fills an int code, an IBinder, a nested ConnectionResult and two booleans. Unknown ids are
 * skipped, so a parcel carrying extra fields still reads, and ensureAtEnd checks that the position
 * landed exactly on the end.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;

public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults: 0, null and false.
        int code = 0;
        IBinder iBinder = null;
        ConnectionResult connectionResult = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id is held in the low 16 bits of the header
            switch ((char) header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 5: {
                    secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 4: {
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 3: {
                    connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                }
                case 2: {
                    iBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                }
                // case 1 is the last label, so its missing break only leaves the switch.
                case 1: {
                    code = SafeParcelReader.readInt(parcel, header);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow field-id order: id 1 code, id 2 binder, id 3 result, id 4 and id 5
        // flags.
        return new zav(code, iBinder, connectionResult, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zav[size];
    }
}
