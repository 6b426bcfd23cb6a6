/*
 * Holds the email, code, reset token and password as char arrays, plus a language string. Any of
 * these may be null. destroy passes each of the four arrays to CharArrayStringKt.wipe and leaves
 * language untouched. The constructor and copy$default store the given array references as they
 * are, so arrays are shared with callers and copies. equals compares contents field by field, and
 * the parcel form writes and reads the five fields in constructor order.
 */
package io.mivezo.domain.custody.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import app.core.ProtoRegistry;
import app.core.CameraPreconditions;

import app.core.CharArrayStringKt;
import javax.security.auth.Destroyable;

public final class ForgottenPinData implements Destroyable, Parcelable {
    public static final Parcelable.Creator<ForgottenPinData> CREATOR = new ForgottenPinDataCreator();
    public final char[] code;
    public final char[] email;
    public final String language;
    public final char[] password;
    public final char[] resetToken;

    public ForgottenPinData(char[] email, char[] code, char[] resetToken, char[] password, String language) {
        this.email = email;
        this.code = code;
        this.resetToken = resetToken;
        this.password = password;
        this.language = language;
    }

    /**
     * Each mask bit keeps the source's field instead of the argument: 1 for email, 2 for code, 4
     * for resetToken, 8 for password and 16 for language. With a mask of 10, code and password
     * come from data and the other three come from the arguments. Kept arrays are the same objects
     * as in data, not copies.
     */
    public static ForgottenPinData copy$default(ForgottenPinData data, char[] email, char[] code, char[] resetToken, char[] password, String language, int mask) {
        char[] newEmail = (mask & 1) != 0 ? data.email : email;
        char[] newCode = (mask & 2) != 0 ? data.code : code;
        char[] newResetToken = (mask & 4) != 0 ? data.resetToken : resetToken;
        char[] newPassword = (mask & 8) != 0 ? data.password : password;
        String newLanguage = (mask & 16) != 0 ? data.language : language;
        // The call dereferences data, so a null source throws even when the mask takes no field
        // from it.
        data.getClass();
        return new ForgottenPinData(newEmail, newCode, newResetToken, newPassword, newLanguage);
    }

    /**
     * Only the four arrays are handed to wipe; language is a String and is left as it is. Because
     * copies share array references, this also affects any copy made from this object.
     */
    @Override
    public final void destroy() {
        CharArrayStringKt.wipe(email);
        CharArrayStringKt.wipe(code);
        CharArrayStringKt.wipe(resetToken);
        CharArrayStringKt.wipe(password);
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
        // An exact class match is required, and a null other returns false here before any field
        // is read.
        if (other == null || ForgottenPinData.class != other.getClass()) {
            return false;
        }
        ForgottenPinData data = (ForgottenPinData) other;
        char[] otherEmail = data.email;
        if (email != null) {
            if (otherEmail == null) {
                return false;
            }
            if (!Arrays.equals((char[]) email, otherEmail)) {
                return false;
            }
        } else if (otherEmail != null) {
            return false;
        }
        char[] otherCode = data.code;
        if (code != null) {
            if (otherCode == null) {
                return false;
            }
            if (!Arrays.equals((char[]) code, otherCode)) {
                return false;
            }
        } else if (otherCode != null) {
            return false;
        }
        char[] otherResetToken = data.resetToken;
        if (resetToken != null) {
            if (otherResetToken == null) {
                return false;
            }
            if (!Arrays.equals((char[]) resetToken, otherResetToken)) {
                return false;
            }
        } else if (otherResetToken != null) {
            return false;
        }
        char[] otherPassword = data.password;
        if (password != null) {
            if (otherPassword == null) {
                return false;
            }
            if (!Arrays.equals((char[]) password, otherPassword)) {
                return false;
            }
        } else if (otherPassword != null) {
            return false;
        }
        String otherLanguage = data.language;
        if (language != null) {
            if (otherLanguage == null) {
                return false;
            }
            // The language is compared by character content, and a null only matches another null,
            // the same rule the arrays follow.
            if (!language.contentEquals(otherLanguage)) {
                return false;
            }
        } else if (otherLanguage != null) {
            return false;
        }
        return true;
    }

    /**
     * Language is left out of the hash, which still agrees with equals because it hashes only a
     * subset of the compared fields. For example, two objects that differ only in language are
     * unequal but hash the same. A null array contributes 0.
     */
    @Override
    public final int hashCode() {
        char[] email = this.email;
        int h = (email != null ? Arrays.hashCode(email) : 0) * 31;
        char[] code = this.code;
        int h1 = (h + (code != null ? Arrays.hashCode(code) : 0)) * 31;
        char[] resetToken = this.resetToken;
        int h2 = (h1 + (resetToken != null ? Arrays.hashCode(resetToken) : 0)) * 31;
        char[] password = this.password;
        int h3 = h2 + (password != null ? Arrays.hashCode(password) : 0);
        return h3;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ForgottenPinData(email=").append(Arrays.toString(email)).append(", code=").append(Arrays.toString(code)).append(", resetToken=").append(Arrays.toString(resetToken)).append(", password=").append(Arrays.toString(password)).append(", language=").append(language).append(')').toString();
    }

    /**
     * The int is ignored. Every field starts as null, which is also what the no-argument
     * constructor produces.
     */
    public ForgottenPinData(int unused) {
        this(null, null, null, null, null);
    }

    public ForgottenPinData() {
        this(0);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // writeCharArray accepts null and createCharArray returns null for it, so null fields
        // survive the round trip; the order here must match the creator's four createCharArray
        // calls followed by readString.
        out.writeCharArray(email);
        out.writeCharArray(code);
        out.writeCharArray(resetToken);
        out.writeCharArray(password);
        out.writeString(language);
    }

    public static final class ForgottenPinDataCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // These reads follow the write order exactly, and their positions line up with the
            // constructor's email, code, resetToken, password, language parameters.
            return new ForgottenPinData(parcel.createCharArray(), parcel.createCharArray(), parcel.createCharArray(), parcel.createCharArray(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ForgottenPinData[size];
        }
    }
}
