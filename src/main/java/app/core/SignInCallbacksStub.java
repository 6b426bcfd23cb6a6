/*
 * A binder stub for the sign-in callbacks interface. dispatchTransaction picks a branch by
 * transaction code, reads that call's parcelable arguments in order, runs
 * ParcelHelper.enforceNoDataAvail and writes a no-exception reply. Only code 8 acts on its
 * payload, by posting a CallbackRunnable to the handler of SignInCallbacksImpl. Codes 3, 4, 6, 7
 * and 9 are read and acknowledged. Any other code returns false.
 */
package app.core;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends InterfaceStub implements RemoteServiceInterface {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code == 3) {
            // The value is read even though it is discarded, because reading advances the parcel
            // position; the next readTypedObject then starts at the right offset.
            ParcelHelper.readTypedObject(parcel, ConnectionResult.CREATOR);
            zaa zaaResult = (zaa) ParcelHelper.readTypedObject(parcel, zaa.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            reply.writeNoException();
            return true;
        } else if (code != 4) {
            if (code == 6) {
                ParcelHelper.readTypedObject(parcel, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                reply.writeNoException();
                return true;
            } else if (code == 7) {
                Status status = (Status) ParcelHelper.readTypedObject(parcel, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelHelper.readTypedObject(parcel, GoogleSignInAccount.CREATOR);

                ParcelHelper.enforceNoDataAvail(parcel);
                reply.writeNoException();
                return true;
            } else if (code != 8) {
                if (code == 9) {
                    zag zagResult = (zag) ParcelHelper.readTypedObject(parcel, zag.CREATOR);
                    ParcelHelper.enforceNoDataAvail(parcel);
                    reply.writeNoException();
                    return true;
                }
                // Returning false reports the transaction code as not handled by this stub.
                return false;
            } else {
                zak zakResult = (zak) ParcelHelper.readTypedObject(parcel, zak.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                // Code 8 requires the runtime object to be a SignInCallbacksImpl, since its
                // handler is used for delivery.
                SignInCallbacksImpl callbacks = (SignInCallbacksImpl) this;
                CallbackRunnable runnable = new CallbackRunnable(callbacks, zakResult, 1);
                // Posting moves the handling of the zak result off the binder thread onto the
                // handler's looper thread, and the reply is written without waiting for it.
                callbacks.handler.post(runnable);
                reply.writeNoException();
                return true;
            }
        } else {
            ParcelHelper.readTypedObject(parcel, Status.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            reply.writeNoException();
            return true;
        }
    }
}
