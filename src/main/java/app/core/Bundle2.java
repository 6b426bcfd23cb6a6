/*
 * Immutable record describing a bundle by ten fields, with value equality over every field. The
 * constructor rejects null for its six string fields. equals compares all ten fields, and hashCode
 * folds the same ten fields with multiplier 31, so equal instances get equal hashes. toString
 * renders the fields as a labelled multi-line block.
 */
package app.core;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.builtins.BuiltinSerializersKt;







import kotlin.text.StringsKt;

public final class Bundle2 {

    public final String id;

    public final String name;

    public final String description;

    public final String price;

    public final String currency;

    public final boolean isFeatured;

    public final int durationDays;

    public final boolean isEnabled;

    public final long volume;

    public final String country;

    /**
     * Each string argument is checked for null before any field is assigned, so a failed check
     * leaves no partly filled object. The primitive arguments need no check.
     */
    public Bundle2(String id, String name, String description, String price, String currency, boolean isFeatured, int durationDays, boolean isEnabled, long volume, String country) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(country, "country");
        this.id = id;
        this.name = name;
        this.description = description;
        this.price = price;
        this.currency = currency;
        this.isFeatured = isFeatured;
        this.durationDays = durationDays;
        this.isEnabled = isEnabled;
        this.volume = volume;
        this.country = country;
    }

    @Override
    public final int hashCode() {
        // The hash starts from id's hash times 31. The four following string fields are then
        // folded in through Helpers.combineHash with the same multiplier, in the order equals
        // uses.
        int hash = this.id.hashCode() * 31;
        int hash2 = Helpers.combineHash(this.name, hash, 31);
        int hash3 = Helpers.combineHash(this.description, hash2, 31);
        int hash4 = Helpers.combineHash(this.price, hash3, 31);
        int hash5 = Helpers.combineHash(this.currency, hash4, 31);
        // Booleans count as 1 or 0 so they fold in as integers. For example, hash5 = 10,
        // isFeatured true and durationDays 30 give hash6 = ((10 + 1) * 31 + 30) * 31 = 371 * 31 =
        // 11501.
        int featured = this.isFeatured ? 1 : 0;
        int hash6 = (((hash5 + featured) * 31) + this.durationDays) * 31;
        int enabled = this.isEnabled ? 1 : 0;
        int hash7 = (hash6 + enabled) * 31;
        // The 64-bit volume is folded to 32 bits by XORing its high half onto its low half, so
        // both halves affect the hash. For example, volume 2^32 + 5 folds to 5 ^ 1 = 4.
        long j = this.volume;
        return this.country.hashCode() + ((hash7 + ((int) (j ^ (j >>> 32)))) * 31);
    }

    @Override
    public final String toString() {
        // trimIndent drops the leading and trailing blank lines and the two-space indent shared by
        // the other lines. The result therefore starts with "|Bundle [" and ends with "|]", with
        // one labelled field per line in between.
        StringBuilder builder = new StringBuilder("\n  |Bundle [\n  |  id: ");
        builder.append(this.id);
        builder.append("\n  |  name: ");
        builder.append(this.name);
        builder.append("\n  |  description: ");
        builder.append(this.description);
        builder.append("\n  |  price: ");
        builder.append(this.price);
        builder.append("\n  |  currency: ");
        builder.append(this.currency);
        builder.append("\n  |  isFeatured: ");
        builder.append(this.isFeatured);
        builder.append("\n  |  durationDays: ");
        builder.append(this.durationDays);
        builder.append("\n  |  isEnabled: ");
        builder.append(this.isEnabled);
        builder.append("\n  |  volume: ");
        builder.append(this.volume);
        builder.append("\n  |  country: ");
        builder.append(this.country);
        builder.append("\n  |]\n  ");
        return StringsKt.trimIndent(builder.toString());
    }

    @Override
    public final boolean equals(Object obj) {
        // Same reference is equal without comparing fields.
        if (this == obj) {
            return true;
        }
        // The instanceof test also makes null compare unequal.
        if (!(obj instanceof Bundle2)) {
            return false;
        }
        Bundle2 bundle2 = (Bundle2) obj;
        // Fields are compared in declaration order, and the first mismatch returns false without
        // checking the rest.
        if (!Intrinsics.areEqual(this.id, bundle2.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, bundle2.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, bundle2.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.price, bundle2.price)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currency, bundle2.currency)) {
            return false;
        }
        if (this.isFeatured != bundle2.isFeatured) {
            return false;
        }
        if (this.durationDays != bundle2.durationDays) {
            return false;
        }
        if (this.isEnabled != bundle2.isEnabled) {
            return false;
        }
        if (this.volume != bundle2.volume) {
            return false;
        }
        return Intrinsics.areEqual(this.country, bundle2.country);
    }
}
