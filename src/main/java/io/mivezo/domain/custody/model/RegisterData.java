/*
 * Holds the mnemonic code, passphrase, password, username and email as nullable char arrays.
 * destroy passes all five to CharArrayStringKt.wipe. equals and hashCode use the contents of all
 * five arrays, so equal contents mean equal objects. The parcel form writes the arrays in
 * constructor order, and the creator reads them back in that same order. The constructor and
 * copy$default store array references without copying them.
 */
package io.mivezo.domain.custody.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import app.core.CameraPreconditions;

import app.core.CharArrayStringKt;
import javax.security.auth.Destroyable;

public final class RegisterData implements Destroyable, Parcelable {
    public static final Parcelable.Creator<RegisterData> CREATOR = new RegisterDataCreator();
    public final char[] email;
    public final char[] mnemonicCode;
    public final char[] passphrase;
    public final char[] password;
    public final char[] username;

    /**
     * The array references are kept as they are, so later changes by the caller, including a wipe,
     * show through this object.
     */
    public RegisterData(char[] mnemonicCode, char[] passphrase, char[] password, char[] username, char[] email) {
        this.mnemonicCode = mnemonicCode;
        this.passphrase = passphrase;
        this.password = password;
        this.username = username;
        this.email = email;
    }

    /**
     * Each mask bit keeps the source's field instead of the argument: 1 for mnemonicCode, 2 for
     * passphrase, 4 for password, 8 for username and 16 for email. With a mask of 3, the mnemonic
     * and passphrase come from data and the rest from the arguments. Calling data.getClass() makes
     * a null source throw before construction.
     */
    public static RegisterData copy$default(RegisterData data, char[] mnemonicCode, char[] passphrase, char[] password, char[] username, char[] email, int mask) {
        char[] newMnemonicCode = (mask & 1) != 0 ? data.mnemonicCode : mnemonicCode;
        char[] newPassphrase = (mask & 2) != 0 ? data.passphrase : passphrase;
        char[] newPassword = (mask & 4) != 0 ? data.password : password;
        char[] newUsername = (mask & 8) != 0 ? data.username : username;
        char[] newEmail = (mask & 16) != 0 ? data.email : email;
        data.getClass();
        return new RegisterData(newMnemonicCode, newPassphrase, newPassword, newUsername, newEmail);
    }

    /**
     * All five arrays are wiped, starting with passphrase and mnemonicCode. Copies made with
     * copy$default share these arrays, so they are affected as well.
     */
    @Override
    public final void destroy() {
        CharArrayStringKt.wipe(passphrase);
        CharArrayStringKt.wipe(mnemonicCode);
        CharArrayStringKt.wipe(password);
        CharArrayStringKt.wipe(username);
        CharArrayStringKt.wipe(email);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // RegisterData is final, so this instanceof test accepts exactly the same objects as an
        // exact class check would. After it passes, each field pair must be either both null or
        // equal in content.
        if (!(other instanceof RegisterData)) {
            return false;
        }
        char[] mnemonicCode = this.mnemonicCode;
        if (mnemonicCode != null) {
            char[] otherMnemonicCode = ((RegisterData) other).mnemonicCode;
            if (otherMnemonicCode == null) {
                return false;
            }
            if (!Arrays.equals((char[]) mnemonicCode, otherMnemonicCode)) {
                return false;
            }
        } else if (((RegisterData) other).mnemonicCode != null) {
            return false;
        }
        char[] passphrase = this.passphrase;
        if (passphrase != null) {
            char[] otherPassphrase = ((RegisterData) other).passphrase;
            if (otherPassphrase == null) {
                return false;
            }
            if (!Arrays.equals((char[]) passphrase, otherPassphrase)) {
                return false;
            }
        } else if (((RegisterData) other).passphrase != null) {
            return false;
        }
        char[] password = this.password;
        if (password != null) {
            char[] otherPassword = ((RegisterData) other).password;
            if (otherPassword == null) {
                return false;
            }
            if (!Arrays.equals((char[]) password, otherPassword)) {
                return false;
            }
        } else if (((RegisterData) other).password != null) {
            return false;
        }
        char[] username = this.username;
        if (username != null) {
            char[] otherUsername = ((RegisterData) other).username;
            if (otherUsername == null) {
                return false;
            }
            if (!Arrays.equals((char[]) username, otherUsername)) {
                return false;
            }
        } else if (((RegisterData) other).username != null) {
            return false;
        }
        char[] email = this.email;
        if (email != null) {
            char[] otherEmail = ((RegisterData) other).email;
            if (otherEmail == null) {
                return false;
            }
            if (!Arrays.equals((char[]) email, otherEmail)) {
                return false;
            }
        } else if (((RegisterData) other).email != null) {
            return false;
        }
        return true;
    }

    /**
     * The hash folds the five array hashes in constructor order, multiplying by 31 between steps,
     * with 0 for a null array. It agrees with the content comparison in equals.
     */
    @Override
    public final int hashCode() {
        char[] mnemonicCode = this.mnemonicCode;
        int h = (mnemonicCode != null ? Arrays.hashCode(mnemonicCode) : 0) * 31;
        char[] passphrase = this.passphrase;
        int h1 = (h + (passphrase != null ? Arrays.hashCode(passphrase) : 0)) * 31;
        char[] password = this.password;
        int h2 = (h1 + (password != null ? Arrays.hashCode(password) : 0)) * 31;
        char[] username = this.username;
        int h3 = (h2 + (username != null ? Arrays.hashCode(username) : 0)) * 31;
        char[] email = this.email;
        return h3 + (email != null ? Arrays.hashCode(email) : 0);
    }

    /**
     * Mask bits 1, 2, 4 and 8 force mnemonicCode, passphrase, password and username to null, and
     * email is always null whatever the mask. With mask 4, the password is dropped and the
     * mnemonic, passphrase and username are kept.
     */
    public RegisterData(char[] mnemonicCode, char[] passphrase, char[] password, char[] username, int mask) {
        this((mask & 1) != 0 ? null : mnemonicCode, (mask & 2) != 0 ? null : passphrase, (mask & 4) != 0 ? null : password, (mask & 8) != 0 ? null : username, null);
    }

    public RegisterData() {
        // A mask of 31 sets bits 1 through 16, so all four masked fields become null, and email is
        // null as well; the result is an empty instance.
        this(null, null, null, null, 31);
    }

    @Override
    public final String toString() {
        return "RegisterData(mnemonicCode=" + Arrays.toString(mnemonicCode) + ", passphrase=" + Arrays.toString(passphrase) + ", password=" + Arrays.toString(password) + ", username=" + Arrays.toString(username) + ", email=" + Arrays.toString(email) + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Null arrays are written as null and come back as null from createCharArray. The order
        // must match the creator's five reads.
        out.writeCharArray(mnemonicCode);
        out.writeCharArray(passphrase);
        out.writeCharArray(password);
        out.writeCharArray(username);
        out.writeCharArray(email);
    }

    public static final class RegisterDataCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The five reads are passed positionally to the constructor, whose parameter order
            // matches the write order above.
            return new RegisterData(parcel.createCharArray(), parcel.createCharArray(), parcel.createCharArray(), parcel.createCharArray(), parcel.createCharArray());
        }

        @Override
        public final Object[] newArray(int size) {
            return new RegisterData[size];
        }
    }
}
