/*
 * Base for a certificate given as exactly 25 bytes, whose Arrays.hashCode is kept as both version
 * and hash code; subclasses supply the bytes, which getSession exposes wrapped in an
 * IObjectWrapper. Equality is tested against any RemoteService, by version first and then by the
 * unwrapped bytes.
 */
package app.core;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateBytes extends CertDataStub {
    public final int hashValue;

    public CertificateBytes(byte[] bytes) {
        Preconditions.checkArgument(bytes.length == 25);
        this.hashValue = Arrays.hashCode(bytes);
    }

    public static byte[] toIsoBytes(String str) {
        try {
            return str.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            // ISO-8859-1 is a charset every Java platform must support, so this branch is not
            // expected to run.
            throw new AssertionError(e);
        }
    }

    public abstract byte[] getCertificateBytes();

    public final IObjectWrapper getSession() {
        return ObjectWrapper.wrap(getCertificateBytes());
    }

    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof RemoteService)) {
            return false;
        }
        try {
            RemoteService service = (RemoteService) obj;
            // The cheap int comparison runs first, so the remote session is only fetched when
            // versions match.
            if (service.getVersion() != this.hashValue) {
                return false;
            }
            IObjectWrapper session = service.getSession();
            if (session == null) {
                return false;
            }
            return Arrays.equals(getCertificateBytes(), (byte[]) ObjectWrapper.unwrap(session));
        } catch (RemoteException e) {
            Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            return false;
        }
    }

    public final int getVersion() {
        return this.hashValue;
    }

    public final int hashCode() {
        return this.hashValue;
    }
}
