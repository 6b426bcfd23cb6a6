/*
 * Rebuilds a SafeParcelable from raw bytes by loading them into a pooled Parcel and reading the
 * object with the given creator.
 */
package app.core;

import com.google.android.gms.common.internal.Preconditions;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class ParcelUtils {
    public static <T extends SafeParcelable> T parseParcelable(byte[] bytes, Parcelable.Creator<T> creator) {
        Preconditions.checkNotNull(creator);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end of the data, so it is reset to 0 before
        // the creator reads.
        parcel.setDataPosition(0);
        T parcelable = (T) creator.createFromParcel(parcel);
        parcel.recycle();
        return (T) parcelable;
    }
}
