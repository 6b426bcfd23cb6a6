/*
 * Rebuilds zzd objects from a Parcel by reading one strong binder reference and wrapping it, and
 * creates zzd arrays of any requested length.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.zzd;

public final class CloudMessageParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder readStrongBinder = parcel.readStrongBinder();
        return new zzd(readStrongBinder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzd[i];
    }
}
