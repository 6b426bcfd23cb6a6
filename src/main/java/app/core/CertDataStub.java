/*
 * Binder stub for the ICertData descriptor that answers two transaction codes by casting itself to
 * CertificateBytes. Code 1 writes the session wrapper as a strong binder, code 2 writes the
 * integer hashValue, and any other code returns false as unhandled.
 */
package app.core;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.Parcel;

public abstract class CertDataStub extends BinderStub2 implements RemoteService {
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            CertificateBytes cert = ((CertificateBytes) this);
            IObjectWrapper wrapper = cert.getSession();
            // The no-exception header has to come before the payload in the reply.
            reply.writeNoException();
            ParcelHelper.writeStrongBinder(reply, wrapper);
        } else if (code != 2) {
            return false;
        } else {
            CertificateBytes cert = ((CertificateBytes) this);
            reply.writeNoException();
            reply.writeInt(cert.hashValue);
        }
        return true;
    }
}
