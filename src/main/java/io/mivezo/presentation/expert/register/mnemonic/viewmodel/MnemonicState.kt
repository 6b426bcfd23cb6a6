/*
 * Models the steps of confirming a mnemonic as a sealed hierarchy. Four of the cases are data-free
 * singletons. ValidWord is the only case that carries data and the only one that can go into a
 * Parcel. It writes word, page and position in that order, and createFromParcel reads them back in
 * the same order, so the two must change together.
 */
package io.mivezo.presentation.expert.register.mnemonic.viewmodel

import android.os.Parcel
import android.os.Parcelable

/**
 * Where the confirmation of the mnemonic stands: nothing picked yet, progress wiped after a wrong
 * word, some words confirmed, all of them confirmed, or one word just confirmed (its text, its
 * place in the mnemonic and its row in the shuffled list).
 */
sealed class MnemonicState {
    object Idle : MnemonicState()

    object Reset : MnemonicState()

    object Partial : MnemonicState()

    object Complete : MnemonicState()

    data class ValidWord(@JvmField val word: String, @JvmField val page: Int, @JvmField val position: Int) : MnemonicState(), Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(word)
            out.writeInt(page)
            out.writeInt(position)
        }

        companion object CREATOR : Parcelable.Creator<ValidWord> {
            /**
             * A null string in the parcel comes back as an empty word instead of failing.
             */
            override fun createFromParcel(source: Parcel): ValidWord =
                ValidWord(source.readString().orEmpty(), source.readInt(), source.readInt())

            override fun newArray(size: Int): Array<ValidWord?> = arrayOfNulls(size)
        }
    }
}
