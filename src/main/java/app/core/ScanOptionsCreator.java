/*
 * Rebuilds zzxq objects from a Parcel in the SafeParcel layout, reading fields in whatever order
 * they appear: fields 1 to 6 are ints, field 7 a boolean and field 8 a string. Fields that are
 * absent keep their defaults of 0, false or null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzxq;
import com.google.android.gms.internal.mlkit_vision_barcode.zzuy;

public final class ScanOptionsCreator implements Parcelable.Creator<zzxq> {

    @Override
    public final zzxq createFromParcel(Parcel in) {
        int formatHints = 0;
        int x = 0;
        int y = 0;
        int height = 0;
        int width = 0;
        int flags = 0;
        boolean allowMultiple = false;
        String sendUrl = null;
        // Returns the end position of this object's data, which bounds the loop below.
        int p = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < p) {
            // For example, a header of 0x00040003 casts to field 3 and fills y.
            int position = in.readInt();
            // the low 16 bits hold the field id
            switch ((char) position) {
                case 1:
                    formatHints = SafeParcelReader.readInt(in, position);
                    break;
                case 2:
                    x = SafeParcelReader.readInt(in, position);
                    break;
                case 3:
                    y = SafeParcelReader.readInt(in, position);
                    break;
                case 4:
                    height = SafeParcelReader.readInt(in, position);
                    break;
                case 5:
                    width = SafeParcelReader.readInt(in, position);
                    break;
                case 6:
                    flags = SafeParcelReader.readInt(in, position);
                    break;
                case 7:
                    allowMultiple = SafeParcelReader.readBoolean(in, position);
                    break;
                case 8:
                    sendUrl = SafeParcelReader.createString(in, position);
                    break;
                default:
                    // Unknown field ids are skipped by their size, so parcels that carry extra
                    // fields still load.
                    SafeParcelReader.skipUnknownField(in, position);
                    break;
            }
        }

        // Throws if reading stopped anywhere other than the end position.
        SafeParcelReader.ensureAtEnd(in, p);
        // The argument order must match the zzxq constructor's parameter order.
        return new zzxq(formatHints, x, y, height, width, flags, allowMultiple, sendUrl);
    }

    /**
     * Required by Parcelable.Creator; entries stay null until filled.
     */
    @Override
    public final zzxq[] newArray(int size) {
        return new zzxq[size];
    }
}
