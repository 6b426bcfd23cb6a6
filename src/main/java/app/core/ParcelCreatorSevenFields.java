/*
 * Rebuilds a zzao from a SafeParcel-encoded Parcel. After reading the object header, it walks
 * field entries up to the end offset, fills five strings and two zzan values by field id, and
 * passes all seven to the zzao constructor in id order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzan;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzao;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzap;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzaq;

public final class ParcelCreatorSevenFields implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the position where this object's data ends, which bounds
        // the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String string1 = null;
        String string2 = null;
        String string3 = null;
        String string4 = null;
        String string5 = null;
        zzan parcelable6 = null;
        zzan parcelable7 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting the header to char keeps its low 16 bits, which hold the field id; an id of
            // 6, for example, reads a zzan through its CREATOR.
            switch ((char) header) {
                case 1:
                    string1 = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    string2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    string3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    string4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    string5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    parcelable6 = SafeParcelReader.createParcelable(parcel, header, zzan.CREATOR);
                    break;
                case 7:
                    parcelable7 = SafeParcelReader.createParcelable(parcel, header, zzan.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their recorded size, so extra fields are
                    // tolerated; any field not present stays null.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // ensureAtEnd fails if reading stopped anywhere but the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzao(string1, string2, string3, string4, string5, parcelable6, parcelable7);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzao[size];
    }
}
