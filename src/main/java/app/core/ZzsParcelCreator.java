/*
 * Rebuilds a zzs from a Parcel by reading a SafeParcelable header and then each field by its id:
 * field 1 is a string, 2 an IBinder, 3 and 4 booleans, and any other id is skipped. Fields absent
 * from the parcel keep their defaults of null or false.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzs;

public final class ZzsParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        IBinder iBinder = null;
        // validateObjectHeader returns the end position of the object's data, which bounds the
        // read loop.
        int r = SafeParcelReader.validateObjectHeader(parcel);
        boolean z = false;
        boolean z2 = false;
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            // The field id sits in the low 16 bits of each header int, and the char cast keeps
            // exactly those bits.
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        if (c != 4) {
                            // Unknown ids are skipped by their declared size, so newer fields do
                            // not break reading.
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                        } else {
                            z2 = SafeParcelReader.readBoolean(parcel, readInt);
                        }
                    } else {
                        z = SafeParcelReader.readBoolean(parcel, readInt);
                    }
                } else {
                    iBinder = SafeParcelReader.readIBinder(parcel, readInt);
                }
            } else {
                str = SafeParcelReader.createString(parcel, readInt);
            }
        }
        // ensureAtEnd throws if reading did not finish exactly at the end position.
        SafeParcelReader.ensureAtEnd(parcel, r);
        return new zzs(str, iBinder, z, z2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Creates an array of the given length whose elements start as null.
        return new zzs[i];
    }
}
