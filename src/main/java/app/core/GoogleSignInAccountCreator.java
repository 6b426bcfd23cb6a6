package app.core;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {

        // Used as the end bound for the field loop and the check after it.
        int validate = SafeParcelReader.r(parcel);

        int versionCode = 0;

        long expirationTimeSecs = 0;

        String id = null;
        String email = null;
        String idToken = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String obfuscatedIdentifier = null;
        String familyName = null;
        String givenName = null;
        ArrayList grantedScopes = null;

        // Fields may arrive in any order. Any never seen keep null or 0.
        while(parcel.dataPosition() < validate) {

            int propId = parcel.readInt();

            // Only the low 16 bits of the header select the field. For example, 0x00180003 gives
            // 3.
            switch((char)propId) {

                case 1: {
                    versionCode = SafeParcelReader.m(parcel, propId);
                    break;
                }
                case 2: {
                    id = SafeParcelReader.e(parcel, propId);
                    break;
                }
                case 3: {
                    idToken = SafeParcelReader.e(parcel, propId);
                    break;
                }
                case 4: {
                    email = SafeParcelReader.e(parcel, propId);
                    break;
                }
                case 5: {
                    displayName = SafeParcelReader.e(parcel, propId);
                    break;
                }
                case 6: {
                    photoUrl = SafeParcelReader.d(parcel, propId, Uri.CREATOR);
                    break;
                }
                case 7: {
                    serverAuthCode = SafeParcelReader.e(parcel, propId);
                    break;
                }
                case 8: {
                    expirationTimeSecs = SafeParcelReader.n(parcel, propId);
                    break;
                }
                case 9: {
                    obfuscatedIdentifier = SafeParcelReader.e(parcel, propId);
                    break;
                }
                case 10: {
                    grantedScopes = SafeParcelReader.h(parcel, propId, Scope.CREATOR);
                    break;
                }
                case 11: {
                    givenName = SafeParcelReader.e(parcel, propId);
                    break;
                }
                case 0xC: {
                    familyName = SafeParcelReader.e(parcel, propId);
                    break;
                }
                // Unrecognized field ids go to q rather than failing the read.
                default: {
                    SafeParcelReader.q(parcel, propId);
                    break;
                }
            }
        }

        // Called after the loop with the same end bound.
        SafeParcelReader.i(parcel, validate);

        // Arguments follow field id order 1 to 12. Keep them aligned when fields change.
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed as GoogleSignInAccount[] so array reads get the concrete type.
        return new GoogleSignInAccount[size];
    }
}
