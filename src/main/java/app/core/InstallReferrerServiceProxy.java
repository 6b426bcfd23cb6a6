/*
 * Client-side binder proxy for a remote install-referrer service, identified by the interface
 * descriptor passed to RemoteServiceProxy. getInstallReferrer writes the request Bundle into a
 * parcel, runs transaction code 1 and reads a Bundle back through Bundle.CREATOR.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerServiceProxy extends RemoteServiceProxy implements InstallReferrerService {
    public InstallReferrerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel parcelObtainTokenParcel = obtainTokenParcel();
        ParcelHelper.writeParcelable(parcelObtainTokenParcel, bundle);
        Parcel parcelTransactAndRead = transactAndRead(parcelObtainTokenParcel, 1);
        Bundle bundle2 = (Bundle) ParcelHelper.readTypedObject(parcelTransactAndRead, Bundle.CREATOR);
        // The reply parcel is recycled only after the Bundle has been read from it.
        parcelTransactAndRead.recycle();
        return bundle2;
    }
}
