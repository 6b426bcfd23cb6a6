package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzj;

public final class BarcodeParcelCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        int i7 = 0;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char c = (char) header;
            if (c == '\u0002') {
                i2 = SafeParcelReader.readInt(parcel, header);
            } else if (c == '\u0003') {
                i3 = SafeParcelReader.readInt(parcel, header);
            } else if (c == '\u0004') {
                i4 = SafeParcelReader.readInt(parcel, header);
            } else if (c == '\u0005') {
                i5 = SafeParcelReader.readInt(parcel, header);
            } else if (c == '\u0006') {
                i6 = SafeParcelReader.readInt(parcel, header);
            } else if (c == '\u0007') {
                i7 = SafeParcelReader.readInt(parcel, header);
            } else if (c == '\b') {
                z = SafeParcelReader.readBoolean(parcel, header);
            } else if (c != '\t') {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                str = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzj(i2, i3, i4, i5, i6, i7, z, str);
    }

    @Override
    public final Object[] newArray(int i2) {
        return new zzj[i2];
    }
}
