/*
 * Parcelable.Creator that reads a zzr from a safe-parcel. After validating the header it loops
 * over fields up to the recorded end. It takes strings from field ids 2 and 3, skips any other id,
 * and checks the final position with ensureAtEnd.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzr;

public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String second = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id is held in the low 16 bits of the header
            switch ((char) header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 3: {
                    second = SafeParcelReader.createString(parcel, header);
                    break;
                }
                // Last case label, so no break is needed.
                case 2: {
                    first = SafeParcelReader.createString(parcel, header);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Fields that are absent stay null. Field 2 becomes the first argument and field 3 the
        // second.
        return new zzr(first, second);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzr[size];
    }
}
