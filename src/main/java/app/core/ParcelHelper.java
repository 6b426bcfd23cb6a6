/*
 * Reads and writes nullable objects on a Binder Parcel, and checks that a reply was fully read.
 * readTypedObject and writeParcelable are a matching pair, so a read must start at the position
 * its write used.
 */
package app.core;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel helpers of the Play services binder stubs and proxies: a typed object is written as a
 * presence int (0 for null, 1 otherwise) followed by the object.
 */
public final class ParcelHelper {
    public static final int marker = 0;

    public static <T extends Parcelable> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
        // A zero flag means null was written, and no object bytes follow it.
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Flag 0 is the plain parcel write flag.
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeStrongBinder(Parcel parcel, IInterface value) {
        // A null interface writes a null binder, which the reader gets back as null.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void enforceNoDataAvail(Parcel parcel) {
        // dataAvail counts the bytes after the read position. Anything left means reader and
        // writer disagree on the layout; for example, 8 leftover bytes throw with "unread size:
        // 8".
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
