/*
 * Rebuilds a GoogleSignInAccount from a SafeParcel-encoded Parcel. The header gives the end
 * position of the object's data. Fields are then read one at a time, in any order, until that
 * position; each is dispatched by its id into a local variable, and all of them go to the
 * constructor at the end. Fields that never appear keep 0 or null, and unknown ids are skipped, so
 * payloads with extra fields still parse.
 */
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

        // Returns the absolute end position of this object's data. It serves as the loop bound and
        // is checked again after the loop.
        int validate = SafeParcelReader.validateObjectHeader(parcel);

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

        while(parcel.dataPosition() < validate) {

            int propId = parcel.readInt();

            // The cast keeps the low 16 bits of the header int, which hold the field id. The full
            // header is still passed to each reader so the reader can find the field's size.
            switch((char)propId) {

                case 1: {
                    versionCode = SafeParcelReader.readInt(parcel, propId);
                    break;
                }
                case 2: {
                    id = SafeParcelReader.createString(parcel, propId);
                    break;
                }
                case 3: {
                    idToken = SafeParcelReader.createString(parcel, propId);
                    break;
                }
                case 4: {
                    email = SafeParcelReader.createString(parcel, propId);
                    break;
                }
                case 5: {
                    displayName = SafeParcelReader.createString(parcel, propId);
                    break;
                }
                case 6: {
                    photoUrl = SafeParcelReader.createParcelable(parcel, propId, Uri.CREATOR);
                    break;
                }
                case 7: {
                    serverAuthCode = SafeParcelReader.createString(parcel, propId);
                    break;
                }
                case 8: {
                    expirationTimeSecs = SafeParcelReader.readLong(parcel, propId);
                    break;
                }
                case 9: {
                    obfuscatedIdentifier = SafeParcelReader.createString(parcel, propId);
                    break;
                }
                case 10: {
                    grantedScopes = SafeParcelReader.createTypedList(parcel, propId, Scope.CREATOR);
                    break;
                }
                case 11: {
                    givenName = SafeParcelReader.createString(parcel, propId);
                    break;
                }
                case 0xC: {
                    familyName = SafeParcelReader.createString(parcel, propId);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, propId);
                    break;
                }
            }
        }

        // Fails when reading did not stop exactly at the end position from the header, which
        // rejects truncated or overlong data.
        SafeParcelReader.ensureAtEnd(parcel, validate);

        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int size) {
        // Sized array used for Parcelable array deserialization; its elements start as null.
        return new GoogleSignInAccount[size];
    }
}
