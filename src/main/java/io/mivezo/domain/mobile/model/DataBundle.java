/*
 * Holds a data bundle's ten properties and moves them through two paths: kotlinx.serialization via
 * the nested DataBundleSerializer, and Android Parcel via ParcelCreator and writeToParcel. Both
 * paths use the same fixed field order: id, name, description, price, currency, isFeatured,
 * durationDays, isEnabled, volume, country. The serializer's element indices 0 to 9 follow that
 * order. Deserialization records each decoded field as one bit in a mask and passes the mask to a
 * dedicated constructor, which rejects an object missing any field; the public constructor
 * null-checks the five strings instead. equals, hashCode and toString cover all ten fields.
 */
package io.mivezo.domain.mobile.model;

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
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import app.core.CameraPreconditions;
import app.core.TypeDescriptor;
import app.core.SerialEncoder;
import app.core.ProtoRegistry;
import app.core.Helpers;
import app.core.CompositeOutput;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;


@Serializable
public final class DataBundle implements Parcelable {

  /**
   * Static holder created in the class initializer; its serializer() hands out the shared
   * DataBundleSerializer instance.
   */
  public static final Companion Companion;

  /**
   * Android looks up this creator to rebuild instances from a parcel; it is set to a ParcelCreator
   * in the static initializer.
   */
  public static final Parcelable.Creator<DataBundle> CREATOR;

  public final String id;

  public final String name;

  public final String description;

  public final double price;

  public final String currency;

  public final boolean isFeatured;

  public final int durationDays;

  public final boolean isEnabled;

  public final long volume;

  public final String country;

  /**
   * Maps DataBundle to and from kotlinx.serialization encoders. childSerializers gives one
   * serializer per element index, deserialize rebuilds the object from indexed elements, and
   * serialize writes all ten elements in index order; one INSTANCE and one descriptor are shared
   * by every call.
   */
  public static final class DataBundleSerializer implements GeneratedSerializer {

    public static final DataBundleSerializer INSTANCE = new DataBundleSerializer();

    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final KSerializer<?>[] childSerializers() {
      // Array position equals element index, so this order must match the descriptor: strings at
      // 0, 1, 2, 4 and 9, the double price at 3, booleans at 5 and 7, the int at 6 and the long at
      // 8.
      final KSerializer stringSerializer = StringSerializer.INSTANCE;
      final KSerializer booleanSerializer = BooleanSerializer.INSTANCE;
      return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, DoubleSerializer.INSTANCE, stringSerializer,
          booleanSerializer, IntSerializer.INSTANCE, booleanSerializer, LongSerializer.INSTANCE, stringSerializer};
    }

    @Override
    public final KSerializer<?>[] typeParametersSerializers() {
      // DataBundle has no type parameters, so there are no type-argument serializers to supply.
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      final PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
      final CompositeDecoder input = decoder.beginStructure(pluginGeneratedSerialDescriptor);
      input.decodeSequentially();
      // Bit i is set when element i is decoded, e.g. id sets 1 and country sets 512; when all ten
      // have arrived the mask is 1023.
      int seenFields = 0;
      // Locals start at defaults; a field that never arrives keeps its default, but its bit stays
      // clear, so the constructor fails instead of using the default.
      boolean isFeatured = false;
      int durationDays = 0;
      boolean isEnabled = false;
      String id = null;
      String name = null;
      String description = null;
      String currency = null;
      String country = null;
      double price = 0.0;
      long volume = 0L;
      int reading = 1;
      // Reads elements in whatever order the decoder reports them; a repeated index overwrites the
      // earlier value and sets the same bit again.
      while (reading != 0) {
        final int index = input.decodeElementIndex(pluginGeneratedSerialDescriptor);
        switch (index) {
          default: {
            // An index outside 0 to 9 means the input holds an element the descriptor does not
            // know, and decoding stops with UnknownFieldException.
            throw new UnknownFieldException(index);
          }
          case -1: {
            // -1 is the decoder's end-of-structure signal, which ends the loop.
            reading = 0;
            continue;
          }
          case 9: {
            country = input.decodeStringElement(pluginGeneratedSerialDescriptor, 9);
            seenFields |= 512;
            continue;
          }
          case 8: {
            volume = input.decodeLongElement(pluginGeneratedSerialDescriptor, 8);
            seenFields |= 256;
            continue;
          }
          case 7: {
            isEnabled = input.decodeBooleanElement(pluginGeneratedSerialDescriptor, 7);
            seenFields |= 128;
            continue;
          }
          case 6: {
            durationDays = input.decodeIntElement(pluginGeneratedSerialDescriptor, 6);
            seenFields |= 64;
            continue;
          }
          case 5: {
            isFeatured = input.decodeBooleanElement(pluginGeneratedSerialDescriptor, 5);
            seenFields |= 32;
            continue;
          }
          case 4: {
            currency = input.decodeStringElement(pluginGeneratedSerialDescriptor, 4);
            seenFields |= 16;
            continue;
          }
          case 3: {
            price = input.decodeDoubleElement(pluginGeneratedSerialDescriptor, 3);
            seenFields |= 8;
            continue;
          }
          case 2: {
            description = input.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
            seenFields |= 4;
            continue;
          }
          case 1: {
            name = input.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
            seenFields |= 2;
            continue;
          }
          case 0: {
            id = input.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
            seenFields |= 1;
            continue;
          }
        }
      }
      // endStructure has to follow the loop so the decoder can finish the structure before the
      // instance is built.
      input.endStructure(pluginGeneratedSerialDescriptor);
      // The mask-taking constructor verifies that all ten bits are set before assigning fields.
      return new DataBundle(seenFields, id, name, description, price, currency, isFeatured, durationDays,
          isEnabled, volume, country);
    }

    @Override
    public final void serialize(final Encoder serialEncoder, final Object value) {
      final DataBundle dataBundle = (DataBundle) value;
      Intrinsics.checkNotNullParameter(serialEncoder, "encoder");
      Intrinsics.checkNotNullParameter(dataBundle, "value");
      final PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
      final CompositeEncoder beginStructure = serialEncoder.beginStructure(pluginGeneratedSerialDescriptor);
      final Companion companion = DataBundle.Companion;
      Intrinsics.checkNotNullParameter(beginStructure, "output");
      Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
      // Every element is written unconditionally, in index order 0 to 9, matching the descriptor
      // and childSerializers.
      beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 0, dataBundle.id);
      beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 1, dataBundle.name);
      beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 2, dataBundle.description);
      beginStructure.encodeDoubleElement(pluginGeneratedSerialDescriptor, 3, dataBundle.price);
      beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 4, dataBundle.currency);
      beginStructure.encodeBooleanElement(pluginGeneratedSerialDescriptor, 5, dataBundle.isFeatured);
      beginStructure.encodeIntElement(pluginGeneratedSerialDescriptor, 6, dataBundle.durationDays);
      beginStructure.encodeBooleanElement(pluginGeneratedSerialDescriptor, 7, dataBundle.isEnabled);
      beginStructure.encodeLongElement(pluginGeneratedSerialDescriptor, 8, dataBundle.volume);
      beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 9, dataBundle.country);
      beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
      return descriptor;
    }

    static {
      // The descriptor is named by the fully qualified class name and has ten elements; each
      // addElement call passes false to mark the element as not optional, which is why the
      // constructor requires all ten bits.
      final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.domain.mobile.model.DataBundle", INSTANCE, 10);
      serialDescriptor.addElement("id", false);
      serialDescriptor.addElement("name", false);
      serialDescriptor.addElement("description", false);
      serialDescriptor.addElement("price", false);
      serialDescriptor.addElement("currency", false);
      serialDescriptor.addElement("isFeatured", false);
      serialDescriptor.addElement("durationDays", false);
      serialDescriptor.addElement("isEnabled", false);
      serialDescriptor.addElement("volume", false);
      serialDescriptor.addElement("country", false);
      descriptor = serialDescriptor;
    }
  }

  public static final class Companion {

    /**
     * Returns the single DataBundleSerializer, so every caller shares one descriptor.
     */
    public final KSerializer<DataBundle> serializer() {
      return (KSerializer<DataBundle>) DataBundleSerializer.INSTANCE;
    }
  }

  /**
   * Reads values in exactly the order writeToParcel writes them; changing one side without the
   * other misreads every later field.
   */
  public static final class ParcelCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(final int size) {
      // Typed as DataBundle[] so the array can hold parcelled bundles.
      return new DataBundle[size];
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Booleans travel as ints, and any nonzero int reads as true. Values go through the public
      // constructor, so a null string read from the parcel throws NullPointerException.
      return new DataBundle(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readString(), parcel.readInt() != 0, parcel.readInt(), parcel.readInt() != 0, parcel.readLong(), parcel.readString());
    }
  }

  /**
   * Called only by deserialize. The low ten bits of seenFields must all be set; e.g. input without
   * country gives 511, 511 & 0x3FF is not 1023, and throwMissingFieldException reports the missing
   * element by its descriptor name. That call throws, so the throw null after it is never reached.
   * Strings are not null-checked on this path.
   */
  public DataBundle(final int seenFields, final String id, final String name, final String description, final double price, final String currency, final boolean isFeatured, final int durationDays, final boolean isEnabled, final long volume, final String country) {
    // All ten properties are required
    if (1023 != (seenFields & 0x3FF)) {
      PluginExceptionsKt.throwMissingFieldException(seenFields, 1023, DataBundleSerializer.descriptor);
      throw null;
    }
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

  /**
   * Passes price and currency to CameraPreconditions.formatAmount and returns its result
   * unchanged.
   */
  public final String formatPrice() {
    return CameraPreconditions.formatAmount(this.price, this.currency);
  }

  @Override
  public final int describeContents() {
    // 0 means no file descriptors are written into the parcel.
    return 0;
  }

  @Override
  public final int hashCode() {
    // Combines fields in declaration order with multiplier 31. price and volume are folded from 64
    // bits by XORing their high and low halves, and booleans count as 1 or 0.
    final int descriptionHash = ((this.id.hashCode() * 31 + this.name.hashCode()) * 31 + this.description.hashCode()) * 31;
    // doubleToLongBits agrees with the Double.compare in equals: NaN hashes and compares equal to
    // itself, while 0.0 and -0.0 differ in both.
    final long doubleToLongBits = Double.doubleToLongBits(this.price);
    final int currencyHash = ((descriptionHash + (int)(doubleToLongBits ^ doubleToLongBits >>> 32)) * 31 + this.currency.hashCode()) * 31;
    final int featured = this.isFeatured ? 1 : 0;
    final int enabled = this.isEnabled ? 1 : 0;
    final long volume = this.volume;
    return this.country.hashCode() + ((((currencyHash + featured) * 31 + this.durationDays) * 31 + enabled) * 31 + (int)(volume ^ volume >>> 32)) * 31;
  }

  @Override
  public final String toString() {
    // Lists all ten fields in declaration order, e.g. DataBundle(id=..., ..., country=...).
    final StringBuilder sb = new StringBuilder("DataBundle(id=");
    sb.append(this.id);
    sb.append(", name=");
    sb.append(this.name);
    sb.append(", description=");
    sb.append(this.description);
    sb.append(", price=");
    sb.append(this.price);
    sb.append(", currency=");
    sb.append(this.currency);
    sb.append(", isFeatured=");
    sb.append(this.isFeatured);
    sb.append(", durationDays=");
    sb.append(this.durationDays);
    sb.append(", isEnabled=");
    sb.append(this.isEnabled);
    sb.append(", volume=");
    sb.append(this.volume);
    sb.append(", country=");
    return sb.append(this.country).append(')').toString();
  }

  /**
   * Throws NullPointerException naming the parameter when any of the five strings is null; numbers
   * and booleans are stored as given, with no range checks.
   */
  public DataBundle(final String id, final String name, final String description, final double price, final String currency, final boolean isFeatured, final int durationDays, final boolean isEnabled, final long volume, final String country) {
    Intrinsics.checkNotNullParameter((Object)id, "id");
    Intrinsics.checkNotNullParameter((Object)name, "name");
    Intrinsics.checkNotNullParameter((Object)description, "description");
    Intrinsics.checkNotNullParameter((Object)currency, "currency");
    Intrinsics.checkNotNullParameter((Object)country, "country");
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
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DataBundle)) {
      return false;
    }
    final DataBundle dataBundle = (DataBundle)o;
    final String string = dataBundle.id;
    // Compares all ten fields; price uses Double.compare so that equals stays consistent with
    // hashCode.
    return Intrinsics.areEqual((Object)this.id, (Object)string) && Intrinsics.areEqual((Object)this.name, (Object)dataBundle.name) && Intrinsics.areEqual((Object)this.description, (Object)dataBundle.description) && Double.compare(this.price, dataBundle.price) == 0 && Intrinsics.areEqual((Object)this.currency, (Object)dataBundle.currency) && this.isFeatured == dataBundle.isFeatured && this.durationDays == dataBundle.durationDays && this.isEnabled == dataBundle.isEnabled && this.volume == dataBundle.volume && Intrinsics.areEqual((Object)this.country, (Object)dataBundle.country);
  }

  @Override
  public final void writeToParcel(final Parcel parcel, int flags) {
    // Writes fields in the order ParcelCreator reads them, with booleans as 1 or 0; flags is not
    // used.
    Intrinsics.checkNotNullParameter((Object)parcel, "out");
    parcel.writeString(this.id);
    parcel.writeString(this.name);
    parcel.writeString(this.description);
    parcel.writeDouble(this.price);
    parcel.writeString(this.currency);
    parcel.writeInt((int)(this.isFeatured ? 1 : 0));
    parcel.writeInt(this.durationDays);
    parcel.writeInt((int)(this.isEnabled ? 1 : 0));
    parcel.writeLong(this.volume);
    parcel.writeString(this.country);
  }

  static {
    // Companion and CREATOR are each created once, when the class loads.
    Companion = new Companion();
    CREATOR = (Parcelable.Creator)new ParcelCreator();
  }
}
