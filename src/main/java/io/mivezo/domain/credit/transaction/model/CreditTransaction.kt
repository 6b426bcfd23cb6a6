/*
 * Models entries of a credit history as a sealed hierarchy of six variants. All six carry a date,
 * amount, currency code, type and optional meta, plus from and to strings, and the eSIM variant
 * adds an active flag. Each variant hand-writes Android Parcelable support: writeToParcel emits
 * its fields in a fixed order, and a static CREATOR in its companion reads them back in that same
 * order to rebuild the object. That shared field order is the only contract between writer and
 * reader. The parent is also marked for kotlinx serialization, and being sealed lets a when over a
 * CreditTransaction be checked for exhaustiveness.
 */
package io.mivezo.domain.credit.transaction.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Base class for credit transactions.
 *
 * Subclasses represent specific types of credit transactions, including:
 * - [BundleTransaction]: Credit transactions related to bundle operations.
 * - [ESimTransaction]: Credit transactions related to eSIM operations.
 * - [GiftCardPurchase]: Credit transactions for gift card purchases.
 * - [TransferTransaction]: Credit transactions involving transfers.
 * - [TopUpTransaction]: Credit transactions for top-ups.
 * - [VoucherTransaction]: Credit transactions related to voucher usage.
 *
 * This sealed class ensures that all possible credit transaction types are covered.
 */
@Serializable
sealed class CreditTransaction : Parcelable {
    /**
     * The date of the transaction.
     */
    abstract val date: Long

    /**
     * The amount of the transaction.
     */
    abstract val amount: Double

    /**
     * The currency code of the transaction (e.g., "USD", "EUR").
     */
    abstract val currencyCode: String

    /**
     * The type of the transaction, indicating the nature of the credit operation.
     */
    abstract val transactionType: CreditTransactionType

    /**
     * Additional metadata or information associated with the transaction, if available.
     */
    abstract val meta: String?

    data class BundleTransaction(
        override val date: Long,
        val from: String,
        val to: String,
        override val amount: Double,
        override val currencyCode: String,
        override val transactionType: CreditTransactionType,
        override val meta: String?,
    ) : CreditTransaction() {
        // Android rebuilds a Parcelable through a static field named CREATOR, and this companion
        // provides that field for BundleTransaction.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BundleTransaction> =
                object : Parcelable.Creator<BundleTransaction> {
                    // Reads in exactly the order writeToParcel wrote: date, from, to, amount,
                    // currencyCode, type name, then meta. Each !! throws NullPointerException if a
                    // null string arrives for a non-null property, and valueOf throws
                    // IllegalArgumentException when the name matches no CreditTransactionType
                    // constant.
                    override fun createFromParcel(parcel: Parcel): BundleTransaction =
                        BundleTransaction(
                            parcel.readLong(),
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readDouble(),
                            parcel.readString()!!,
                            CreditTransactionType.valueOf(parcel.readString()!!),
                            parcel.readString(),
                        )

                    // Returns a typed array of the requested size with every slot null, hence the
                    // nullable element type.
                    override fun newArray(size: Int): Array<BundleTransaction?> = arrayOfNulls(size)
                }
        }

        // Zero signals that the parcel holds no file descriptors, which matches a layout made only
        // of primitives and strings.
        override fun describeContents(): Int = 0

        // flags is not consulted because no nested Parcelable is written, so no write flag has
        // anything to act on.
        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            // This sequence of writes is the parcel layout. Any reordering, insertion or removal
            // must be mirrored in createFromParcel, or values land in the wrong properties, for
            // example the from string being read as to.
            out.writeLong(date)
            out.writeString(from)
            out.writeString(to)
            out.writeDouble(amount)
            out.writeString(currencyCode)
            // The enum travels as its name, not its ordinal, so reordering constants keeps parcels
            // readable while renaming one makes valueOf fail on read.
            out.writeString(transactionType.name)
            // meta may be null and writeString accepts null, so it is the only string read back
            // without !!.
            out.writeString(meta)
        }
    }

    /**
     * A plain class rather than a data class, so equals and hashCode compare identity and there
     * are no copy or component functions. Its parcel layout is the seven shared fields followed by
     * an int for active.
     */
    class ESimTransaction(
        override val date: Long,
        val from: String,
        val to: String,
        override val amount: Double,
        override val currencyCode: String,
        override val transactionType: CreditTransactionType,
        override val meta: String?,
        val active: Boolean,
    ) : CreditTransaction() {
        /**
         * No type marker is written into the layout, so the reader must be this variant's CREATOR.
         * Another variant's CREATOR would stop before the trailing active int.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ESimTransaction> =
                object : Parcelable.Creator<ESimTransaction> {
                    // The last readInt turns the stored int back into a Boolean: 1 gives true, 0
                    // gives false, and any other non-zero value would also give true.
                    override fun createFromParcel(parcel: Parcel): ESimTransaction =
                        ESimTransaction(
                            parcel.readLong(),
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readDouble(),
                            parcel.readString()!!,
                            CreditTransactionType.valueOf(parcel.readString()!!),
                            parcel.readString(),
                            parcel.readInt() != 0,
                        )

                    override fun newArray(size: Int): Array<ESimTransaction?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            out.writeLong(date)
            out.writeString(from)
            out.writeString(to)
            out.writeDouble(amount)
            out.writeString(currencyCode)
            out.writeString(transactionType.name)
            out.writeString(meta)
            // The flag is stored as an int, 1 for true and 0 for false, which is the form the != 0
            // test in createFromParcel expects as the final value.
            out.writeInt(if (active) 1 else 0)
        }
    }

    /**
     * Also a plain class, so two purchases with equal fields are still unequal unless they are the
     * same instance. Its layout matches BundleTransaction field for field.
     */
    class GiftCardPurchase(
        override val date: Long,
        val from: String,
        val to: String,
        override val amount: Double,
        override val currencyCode: String,
        override val transactionType: CreditTransactionType,
        override val meta: String?,
    ) : CreditTransaction() {
        /**
         * Its read sequence is identical to the bundle reader. A change to the shared fields
         * therefore has to be repeated in every variant's reader and writer.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<GiftCardPurchase> =
                object : Parcelable.Creator<GiftCardPurchase> {
                    // Amounts survive the round trip exactly, because writeDouble and readDouble
                    // move the full double: 12.5 written comes back as 12.5, with no rounding to a
                    // currency's decimals.
                    override fun createFromParcel(parcel: Parcel): GiftCardPurchase =
                        GiftCardPurchase(
                            parcel.readLong(),
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readDouble(),
                            parcel.readString()!!,
                            CreditTransactionType.valueOf(parcel.readString()!!),
                            parcel.readString(),
                        )

                    override fun newArray(size: Int): Array<GiftCardPurchase?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            out.writeLong(date)
            out.writeString(from)
            out.writeString(to)
            out.writeDouble(amount)
            out.writeString(currencyCode)
            out.writeString(transactionType.name)
            out.writeString(meta)
        }
    }

    /**
     * A data class, so transfers with equal fields compare equal and copy can derive a changed
     * instance. It uses the same seven-field layout.
     */
    data class TransferTransaction(
        override val date: Long,
        val from: String,
        val to: String,
        override val amount: Double,
        override val currencyCode: String,
        override val transactionType: CreditTransactionType,
        override val meta: String?,
    ) : CreditTransaction() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TransferTransaction> =
                object : Parcelable.Creator<TransferTransaction> {
                    // A null from or to is impossible on the way in, because the constructor types
                    // are non-null. On the way out, such a null could come only from a parcel that
                    // was not written by writeToParcel.
                    override fun createFromParcel(parcel: Parcel): TransferTransaction =
                        TransferTransaction(
                            parcel.readLong(),
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readDouble(),
                            parcel.readString()!!,
                            CreditTransactionType.valueOf(parcel.readString()!!),
                            parcel.readString(),
                        )

                    override fun newArray(size: Int): Array<TransferTransaction?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            out.writeLong(date)
            out.writeString(from)
            out.writeString(to)
            out.writeDouble(amount)
            out.writeString(currencyCode)
            out.writeString(transactionType.name)
            out.writeString(meta)
        }
    }

    /**
     * A data class with the shared seven-field layout. Only the class chosen at construction tells
     * a top-up apart from the other variants, since the stored type field is independent of it.
     */
    data class TopUpTransaction(
        override val date: Long,
        val from: String,
        val to: String,
        override val amount: Double,
        override val currencyCode: String,
        override val transactionType: CreditTransactionType,
        override val meta: String?,
    ) : CreditTransaction() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TopUpTransaction> =
                object : Parcelable.Creator<TopUpTransaction> {
                    // Rebuilds a TopUpTransaction from the shared seven-field order.
                    override fun createFromParcel(parcel: Parcel): TopUpTransaction =
                        TopUpTransaction(
                            parcel.readLong(),
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readDouble(),
                            parcel.readString()!!,
                            CreditTransactionType.valueOf(parcel.readString()!!),
                            parcel.readString(),
                        )

                    override fun newArray(size: Int): Array<TopUpTransaction?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            out.writeLong(date)
            out.writeString(from)
            out.writeString(to)
            out.writeDouble(amount)
            out.writeString(currencyCode)
            out.writeString(transactionType.name)
            out.writeString(meta)
        }
    }

    /**
     * The last variant, with the same seven-field layout and data class equality as the transfer
     * and top-up variants.
     */
    data class VoucherTransaction(
        override val date: Long,
        val from: String,
        val to: String,
        override val amount: Double,
        override val currencyCode: String,
        override val transactionType: CreditTransactionType,
        override val meta: String?,
    ) : CreditTransaction() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VoucherTransaction> =
                object : Parcelable.Creator<VoucherTransaction> {
                    // Mirrors writeToParcel below step by step. For example, the sixth value read
                    // is the type name, which valueOf resolves to the same constant that was
                    // written.
                    override fun createFromParcel(parcel: Parcel): VoucherTransaction =
                        VoucherTransaction(
                            parcel.readLong(),
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readDouble(),
                            parcel.readString()!!,
                            CreditTransactionType.valueOf(parcel.readString()!!),
                            parcel.readString(),
                        )

                    override fun newArray(size: Int): Array<VoucherTransaction?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            out: Parcel,
            flags: Int,
        ) {
            // Writes the same seven fields in the same order as every other variant except eSIM,
            // which appends one more int.
            out.writeLong(date)
            out.writeString(from)
            out.writeString(to)
            out.writeDouble(amount)
            out.writeString(currencyCode)
            out.writeString(transactionType.name)
            out.writeString(meta)
        }
    }

    /**
     * Companion object for serialization.
     */
    companion object
}
