/*
 * Holds an eSIM package's eight tech spec strings, serialised with kotlinx.serialization and
 * parcelled by hand. writeToParcel writes the fields in declaration order and createFromParcel
 * reads them back in that order. Adding, removing or moving a field therefore means changing both
 * lists and the constructor call together.
 */
package io.mivezo.presentation.mobile.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/** An eSIM package's tech specs as the package detail screen lists them. */
@Serializable
data class ESimPackageTechSpecModel(
    val speed: String,
    val tethering: String,
    val planType: String,
    val sms: String,
    val analogueCalls: String,
    val activation: String,
    val deliveryTime: String,
    val idRequired: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(speed)
        writeString(tethering)
        writeString(planType)
        writeString(sms)
        writeString(analogueCalls)
        writeString(activation)
        writeString(deliveryTime)
        writeString(idRequired)
    }

    companion object CREATOR : Parcelable.Creator<ESimPackageTechSpecModel> {
        /**
         * Every property is a non-null String, so each !! would throw NullPointerException only if
         * a null string were read from the parcel.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ESimPackageTechSpecModel(
                readString()!!, readString()!!, readString()!!, readString()!!,
                readString()!!, readString()!!, readString()!!, readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ESimPackageTechSpecModel?> = arrayOfNulls(size)
    }
}
