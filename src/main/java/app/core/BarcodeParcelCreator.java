/*
 * Rebuilds a zzar from a SafeParcel-encoded parcel. validateObjectHeader gives the end position,
 * and the loop reads one field header at a time until the parcel reaches it. The int and the three
 * strings gathered on the way then go to the zzar constructor.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzar;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzat;

/**
 * Builds a zzar from a parcel. Field ids may come in any order, and unknown ids are skipped.
 */
public final class BarcodeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults of 0 and null.
        int number = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header, and the char cast keeps only those
            // bits; for example, a header of 0x00080002 gives id 2.
            char c = (char) header;
            if (c == 1) {
                number = SafeParcelReader.readInt(parcel, header);
            } else if (c == 2) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (c == 3) {
                str2 = SafeParcelReader.createString(parcel, header);
            } else if (c != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                str3 = SafeParcelReader.createString(parcel, header);
            }
        }
        // Throws if reading did not stop exactly at end, so a truncated or overlong object is
        // reported rather than accepted.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzar(number, str, str2, str3);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a typed zzar array of length i, as Parcelable.Creator requires.
        return new zzar[i];
    }
}
