/*
 * Holds the fields of one package offer as an immutable value with field-by-field equality. The
 * constructor rejects null for name, countries, utilityCoin and countryCode, while techSpec may be
 * null. equals, hashCode and toString all cover the same nine fields, so two packages that are
 * equal in every field hash alike and print alike.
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





import java.util.Set;

public final class ESimPackage {
  public final String name;
  public final long packageTypeId;
  public final long data;
  public final Set<String> countries;
  public final double price;
  public final int validityDays;
  public final String utilityCoin;
  public final String countryCode;
  public final ESimPackageTechSpec techSpec;

  public ESimPackage(String name, long packageTypeId, long data, Set<String> countries, double price, int validityDays, String utilityCoin, String countryCode, ESimPackageTechSpec techSpec) {
    // Each check throws at once on a null argument, before any field is assigned.
    Intrinsics.checkNotNullParameter(name, "name");
    Intrinsics.checkNotNullParameter(countries, "countries");
    Intrinsics.checkNotNullParameter(utilityCoin, "utilityCoin");
    Intrinsics.checkNotNullParameter(countryCode, "countryCode");
    this.name = name;
    this.packageTypeId = packageTypeId;
    this.data = data;
    this.countries = countries;
    this.price = price;
    this.validityDays = validityDays;
    this.utilityCoin = utilityCoin;
    this.countryCode = countryCode;
    this.techSpec = techSpec;
  }

  @Override
  public final int hashCode() {
    int i2 = name.hashCode() * 31;
    long j = this.packageTypeId;
    // Each long is folded to an int by XORing its high and low 32 bits, then mixed into the
    // running total with the usual multiply-by-31 chain.
    int i3 = (i2 + ((int) (j ^ (j >>> 32)))) * 31;
    long j2 = this.data;
    // Adding the hash of countries after multiplying the earlier total by 31 is the same step as
    // the chain form used for the other fields.
    int hashCode = countries.hashCode() + ((i3 + ((int) (j2 ^ (j2 >>> 32)))) * 31);
    // Hashing the bit pattern of price matches equals, which compares with Double.compare: there
    // NaN equals NaN, and 0.0 and -0.0 differ.
    long doubleToLongBits = Double.doubleToLongBits(this.price);
    // A null techSpec contributes 0, matching equals, which treats two null techSpecs as equal.
    return ((((((hashCode * 31) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31) + this.validityDays) * 31 + this.utilityCoin.hashCode()) * 31 + this.countryCode.hashCode()) * 31 + (this.techSpec == null ? 0 : this.techSpec.hashCode());
  }

  @Override
  public final boolean equals(Object obj) {
    // The same reference is equal at once; otherwise fields are compared in declaration order and
    // the first difference returns false.
    if (this != obj) {
      if (!(obj instanceof ESimPackage)) {
        return false;
      }
      ESimPackage other = (ESimPackage)obj;
      String str = other.name;
      if (!Intrinsics.areEqual(name, str)) {
        return false;
      }
      if (packageTypeId != other.packageTypeId) {
        return false;
      }
      if (data != other.data) {
        return false;
      }
      if (!Intrinsics.areEqual(countries, other.countries)) {
        return false;
      }
      if (Double.compare(price, other.price) != 0) {
        return false;
      }
      if (validityDays != other.validityDays) {
        return false;
      }
      if (!Intrinsics.areEqual(utilityCoin, other.utilityCoin)) {
        return false;
      }
      if (!Intrinsics.areEqual(countryCode, other.countryCode)) {
        return false;
      }
      if (!Intrinsics.areEqual(techSpec, other.techSpec)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final String toString() {
    // The printed label is AvailableESimPackage rather than the class name, so searches of logged
    // output must use that prefix.
    return "AvailableESimPackage(name=" + name + ", packageTypeId=" + packageTypeId + ", data=" + data + ", countries=" + countries + ", price=" + price + ", validityDays=" + validityDays + ", utilityCoin=" + utilityCoin + ", countryCode=" + countryCode + ", techSpec=" + techSpec + ")";
  }
}
