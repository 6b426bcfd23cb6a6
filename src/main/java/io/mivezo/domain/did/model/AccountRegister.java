/*
 * Carries a passphrase and a mnemonic code as char arrays that can be wiped in place, and moves
 * them between Android components through a Parcel. destroy wipes both arrays held by the
 * instance. copy hands out fresh arrays, so a copy can be destroyed without touching the original,
 * while copyWith and the constructor keep the caller's arrays by reference. equals and hashCode
 * work on array contents, and toString masks both values.
 */
package io.mivezo.domain.did.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import app.core.CameraPreconditions;

import app.core.CharArrayStringKt;
import javax.security.auth.Destroyable;

public final class AccountRegister implements Destroyable, Parcelable {

    public final char[] passphrase;
    public final char[] mnemonicCode;

    public AccountRegister() {
        this(null, null);
    }

    /**
     * Bit 1 of i keeps the register's passphrase in place of cs, and bit 2 keeps its mnemonicCode
     * in place of cs1; e.g. i = 1 with cs1 = m gives (register.passphrase, m). The arrays are
     * shared, not copied, so destroying either register wipes the arrays both of them hold.
     * register must not be null.
     */
    public static AccountRegister copyWith(AccountRegister register, char[] cs, char[] cs1, int i) {
        char[] cs2 = (i & 1) != 0 ? register.passphrase : cs;
        char[] cs3 = (i & 2) != 0 ? register.mnemonicCode : cs1;
        register.getClass();
        return new AccountRegister(cs2, cs3);
    }

    @Override
    public final void destroy() {
        CharArrayStringKt.wipe(passphrase);
        char[] d = this.mnemonicCode;
        if (d != null) {
            CharArrayStringKt.wipe(d);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountRegister)) {
            return false;
        }
        char[] b = this.passphrase;
        if (b != null) {
            char[] b1 = ((AccountRegister) other).passphrase;
            if (b1 == null) {
                return false;
            }
            if (!Arrays.equals(b, b1)) {
                return false;
            }
        } else if (((AccountRegister) other).passphrase != null) {
            return false;
        }
        char[] d = this.mnemonicCode;
        if (d != null) {
            char[] d1 = ((AccountRegister) other).mnemonicCode;
            if (d1 == null) {
                return false;
            }
            if (!Arrays.equals(d, d1)) {
                return false;
            }
        } else if (((AccountRegister) other).mnemonicCode != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        char[] b = this.passphrase;
        int i = (b != null ? Arrays.hashCode(b) : 0) * 31;
        char[] d = this.mnemonicCode;
        return i + (d != null ? Arrays.hashCode(d) : 0);
    }

    public AccountRegister(char[] passphrase, char[] mnemonicCode) {
        this.passphrase = passphrase;
        this.mnemonicCode = mnemonicCode;
    }

    /**
     * Fresh arrays mean wiping the copy leaves this instance intact, and the reverse; a null field
     * stays null.
     */
    public final AccountRegister copy() {
        char[] cs = null;
        char[] passphrase = this.passphrase;
        char[] passphraseCopy;
        if (passphrase != null) {
            passphraseCopy = Arrays.copyOf(passphrase, passphrase.length);
            Intrinsics.checkNotNullExpressionValue(passphraseCopy, "copyOf(this, size)");
        } else {
            passphraseCopy = null;
        }
        char[] mnemonicCode = this.mnemonicCode;
        if (mnemonicCode != null) {
            cs = Arrays.copyOf(mnemonicCode, mnemonicCode.length);
            Intrinsics.checkNotNullExpressionValue(cs, "copyOf(this, size)");
        }
        return new AccountRegister(passphraseCopy, cs);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "AccountRegister(passphrase=" + (passphrase != null ? "****" : "null") + ", mnemonicCode=" + (mnemonicCode != null ? "****" : "null") + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeCharArray(passphrase);
        out.writeCharArray(mnemonicCode);
    }

    public static final class AccountRegisterCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AccountRegister(parcel.createCharArray(), parcel.createCharArray());
        }

        @Override
        public final Object[] newArray(int size) {
            return new AccountRegister[size];
        }
    }

    public static final Parcelable.Creator<AccountRegister> CREATOR = new AccountRegisterCreator();
}
