/*
 * Models an eSIM package for the mobile presentation layer as a sealed base with two variants, one
 * for packages on offer and one for purchased packages, both Parcelable and marked @Serializable.
 * Each variant passes formatDataSize(data) to the base constructor, whose init splits that text
 * into an amount and a unit; the amount picks the background. Each variant writes its fields to a
 * Parcel in a fixed order, and its CREATOR reads them back in that same order, with an int flag
 * before the optional nested model.
 */
package io.mivezo.presentation.mobile.model

import android.os.Parcel
import android.os.Parcelable
import app.core.countryName
import app.core.formatDataSize
import kotlinx.serialization.Serializable

@Serializable
sealed class ESimPackageModel(val dataToDisplay: String) : Parcelable {
    @Serializable
    data class AvailableESimPackageModel(
        val eSimId: String? = null,
        val fiatPrice: String,
        val wucsPrice: String,
        val techSpecModel: ESimPackageTechSpecModel? = null,
        override val name: String,
        override val data: Long,
        override val countries: Set<String>,
        override val packageTypeId: Long,
        override val validity: String
    ) : ESimPackageModel(formatDataSize(data)) {

        /**
         * Only eSimId changes; every other field keeps its value in the returned copy.
         */
        fun withESimId(eSimId: String?) = copy(eSimId = eSimId)

        override fun describeContents() = 0

        /**
         * The write order here is the parcel layout, so createFromParcel must read in exactly this
         * order, and a new field must be added at the same position in both.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeString(eSimId)
            writeString(fiatPrice)
            writeString(wucsPrice)
            // The nested model is nullable, so a 0 or 1 flag is written first and the reader calls
            // the nested CREATOR only when the flag is not 0.
            if (techSpecModel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                techSpecModel.writeToParcel(out, flags)
            }
            writeString(name)
            writeLong(data)
            // The size goes first so the reader knows how many strings follow; for example, {"DE",
            // "FR"} writes 2, then "DE" and "FR".
            writeInt(countries.size)
            countries.forEach(out::writeString)
            writeLong(packageTypeId)
            writeString(validity)
        }

        companion object CREATOR : Parcelable.Creator<AvailableESimPackageModel> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): AvailableESimPackageModel = with(parcel) {
                val eSimId = readString()
                // The !! throws if the parcel holds null where the constructor needs a non-null
                // value.
                val fiatPrice = readString()!!
                val wucsPrice = readString()!!
                val techSpecModel = if (readInt() == 0) {
                    null
                } else {
                    ESimPackageTechSpecModel.CREATOR.createFromParcel(this)
                }
                val name = readString()!!
                val data = readLong()
                val countries = mutableSetOf<String?>()
                // readInt() runs once, when the range is built, so the loop reads exactly as many
                // strings as were written.
                for (index in 0 until readInt()) {
                    countries.add(readString())
                }
                val packageTypeId = readLong()
                val validity = readString()!!

                // The set is built with nullable elements and cast unchecked to Set<String>, which
                // is why the warning is suppressed.
                AvailableESimPackageModel(
                    eSimId, fiatPrice, wucsPrice, techSpecModel, name, data, countries as Set<String>,
                    packageTypeId, validity
                )
            }

            override fun newArray(size: Int): Array<AvailableESimPackageModel?> = arrayOfNulls(size)
        }
    }

    @Serializable
    data class PurchasedESimPackageModel(
        @Serializable(with = ESimPackageUsageInfoModel.Serializer::class)
        val eSimPackageUsageInfoModel: ESimPackageUsageInfoModel? = null,
        val state: ESimPackageState,
        override val name: String,
        override val data: Long,
        override val countries: Set<String>,
        override val packageTypeId: Long,
        override val validity: String
    ) : ESimPackageModel(formatDataSize(data)) {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            if (eSimPackageUsageInfoModel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                eSimPackageUsageInfoModel.writeToParcel(out, flags)
            }
            // The enum is stored by name and restored with valueOf, which throws if the name
            // matches no constant.
            writeString(state.name)
            writeString(name)
            writeLong(data)
            writeInt(countries.size)
            countries.forEach(out::writeString)
            writeLong(packageTypeId)
            writeString(validity)
        }

        companion object CREATOR : Parcelable.Creator<PurchasedESimPackageModel> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                val eSimPackageUsageInfoModel = if (readInt() == 0) {
                    null
                } else {
                    ESimPackageUsageInfoModel.CREATOR.createFromParcel(parcel)
                }
                val state = ESimPackageState.valueOf(readString()!!)
                val name = readString()!!
                val data = readLong()
                val countries = mutableSetOf<String?>()
                for (index in 0 until readInt()) {
                    countries.add(readString())
                }
                val packageTypeId = readLong()
                val validity = readString()!!

                PurchasedESimPackageModel(
                    eSimPackageUsageInfoModel, state, name, data, countries as Set<String>, packageTypeId, validity
                )
            }

            override fun newArray(size: Int): Array<PurchasedESimPackageModel?> = arrayOfNulls(size)
        }
    }

    private var amount: String
    var unit: String
        private set

    // dataToDisplay holds the amount and the unit separated by a space
    init {
        // Destructuring needs at least two parts after the split, or the second component throws;
        // for example, "1.5 GB" gives amount "1.5" and unit "GB".
        val (amount, unit) = dataToDisplay.split(" ").take(2)
        this.amount = amount
        this.unit = unit
    }

    /**
     * The amount is truncated before comparison: "1.5" becomes 1, giving First; "5.9" becomes 5,
     * giving Second; "10" gives Third.
     */
    fun getBackground(): ESimBackground = when {
        getAmountValue() <= 1 -> ESimBackground.First
        getAmountValue() <= 5 -> ESimBackground.Second
        else -> ESimBackground.Third
    }

    /**
     * Exactly one country shows that country's name, while an empty set or several countries both
     * give "Global".
     */
    fun getRegionName(): String {
        return if (countries.size == 1) {
            countryName(countries.first())
        } else {
            "Global"
        }
    }

    abstract val name: String

    abstract val data: Long

    abstract val countries: Set<String>

    abstract val packageTypeId: Long

    abstract val validity: String

    fun getAmountValue() = amount.toDouble().toInt()

    fun hasMultipleCountries() = countries.size > 1
}
