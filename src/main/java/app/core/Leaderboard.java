/*
 * Holds one leaderboard snapshot: three lists of UserData (top, above, below), their three int
 * counts and a total count kept as a string. Equality covers all seven fields. The nested
 * serializer maps them to seven required elements named top, above, below, top_count, above_count,
 * below_count and total_count. Decoding sets one bit per element read, and the constructor rejects
 * any snapshot that misses one. Companion exposes the serializer's single instance.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@kotlinx.serialization.Serializable
public final class Leaderboard {
  public static final Companion Companion = new Companion();
  public final int aboveCount;
  public final List<UserData> above;
  public final int belowCount;
  public final List<UserData> below;
  public final int topCount;
  public final List<UserData> top;
  /**
   * Kept as a String and decoded with StringSerializer, unlike the three int counts.
   */
  public final String totalCount;

  public Leaderboard(
      int mask,
      List<UserData> top,
      List<UserData> above,
      List<UserData> below,
      int topCount,
      int aboveCount,
      int belowCount,
      String totalCount) {
    // 127 covers the low seven bits, one per field in declaration order: 1 top, 2 above, 4 below,
    // 8 topCount, 16 aboveCount, 32 belowCount, 64 totalCount. A mask of 119 lacks bit 8, so
    // topCount is reported missing and no object is built.
    if (127 != (mask & 127)) {
      PluginExceptionsKt.throwMissingFieldException(mask, 127, LeaderboardSerializer.descriptor);
      throw null;
    } else {
      this.top = top;
      this.above = above;
      this.below = below;
      this.topCount = topCount;
      this.aboveCount = aboveCount;
      this.belowCount = belowCount;
      this.totalCount = totalCount;
    }
  }

  @Override
  public int hashCode() {
    // Folds the fields with multiplier 31 in declaration order. The lists contribute their
    // element-based hashCode, so lists with equal contents hash equally.
    int result =
        ((((this.top.hashCode() * 31 + this.above.hashCode()) * 31 + this.below.hashCode())
                        * 31
                        + this.topCount)
                    * 31
                + this.aboveCount)
            * 31
            + this.belowCount;
    return result * 31 + this.totalCount.hashCode();
  }

  @Override
  public String toString() {
    return "Leaderboard(top="
        + this.top
        + ", above="
        + this.above
        + ", below="
        + this.below
        + ", topCount="
        + this.topCount
        + ", aboveCount="
        + this.aboveCount
        + ", belowCount="
        + this.belowCount
        + ", totalCount="
        + this.totalCount
        + ')';
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Leaderboard)) {
      return false;
    } else {
      // Compares fields in the same order as hashCode; lists are compared by element equality
      // through Intrinsics.areEqual.
      if (!Intrinsics.areEqual(this.top, ((Leaderboard) other).top)) {
        return false;
      } else if (!Intrinsics.areEqual(this.above, ((Leaderboard) other).above)) {
        return false;
      } else if (!Intrinsics.areEqual(this.below, ((Leaderboard) other).below)) {
        return false;
      } else if (this.topCount != ((Leaderboard) other).topCount) {
        return false;
      } else if (this.aboveCount != ((Leaderboard) other).aboveCount) {
        return false;
      } else if (this.belowCount != ((Leaderboard) other).belowCount) {
        return false;
      } else {
        return Intrinsics.areEqual(this.totalCount, ((Leaderboard) other).totalCount);
      }
    }
  }

  public static final class LeaderboardSerializer implements GeneratedSerializer<Leaderboard> {
    public static final Leaderboard.LeaderboardSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
      Leaderboard.LeaderboardSerializer serializer = new Leaderboard.LeaderboardSerializer();
      INSTANCE = serializer;
      PluginGeneratedSerialDescriptor serialDescriptor =
          new PluginGeneratedSerialDescriptor(
              "io.mivezo.data.scan.model.Leaderboard", serializer, 7);
      serialDescriptor.addElement("top", false);
      serialDescriptor.addElement("above", false);
      serialDescriptor.addElement("below", false);
      serialDescriptor.addElement("top_count", false);
      serialDescriptor.addElement("above_count", false);
      serialDescriptor.addElement("below_count", false);
      serialDescriptor.addElement("total_count", false);
      descriptor = serialDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      // The order must match the element indices: three list serializers, then three ints, then a
      // string.
      return new KSerializer[] {
        new ArrayListSerializer<>(UserData.Serializer.INSTANCE),
        new ArrayListSerializer<>(UserData.Serializer.INSTANCE),
        new ArrayListSerializer<>(UserData.Serializer.INSTANCE),
        IntSerializer.INSTANCE,
        IntSerializer.INSTANCE,
        IntSerializer.INSTANCE,
        StringSerializer.INSTANCE
      };
    }

    @Override
    public Leaderboard deserialize(Decoder decoder) {
      Intrinsics.checkNotNullParameter(decoder, "decoder");
      PluginGeneratedSerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      // Elements are still read through decodeElementIndex below, so the input may give them in
      // any order.
      composite.decodeSequentially();
      int mask = 0;
      Object above = null;
      boolean reading = true;
      Object top = null;
      Object below = null;
      String totalCount = null;
      int topCount = 0;
      int aboveCount = 0;
      int belowCount = 0;

      while (reading) {
        int index = composite.decodeElementIndex(desc);
        switch (index) {
          // -1 is the decoder's end-of-structure signal.
          case -1:
            reading = false;
            break;
          case 0:
            // The earlier value is passed in, so a repeated key is handled by the list serializer
            // instead of always starting empty.
            top = composite.decodeSerializableElement(desc, 0, new ArrayListSerializer<>(UserData.Serializer.INSTANCE), top);
            mask |= 1;
            break;
          case 1:
            above = composite.decodeSerializableElement(desc, 1, new ArrayListSerializer<>(UserData.Serializer.INSTANCE), above);
            mask |= 2;
            break;
          case 2:
            below = composite.decodeSerializableElement(desc, 2, new ArrayListSerializer<>(UserData.Serializer.INSTANCE), below);
            mask |= 4;
            break;
          case 3:
            topCount = composite.decodeIntElement(desc, 3);
            mask |= 8;
            break;
          case 4:
            aboveCount = composite.decodeIntElement(desc, 4);
            mask |= 16;
            break;
          case 5:
            belowCount = composite.decodeIntElement(desc, 5);
            mask |= 32;
            break;
          case 6:
            totalCount = composite.decodeStringElement(desc, 6);
            mask |= 64;
            break;
          default:
            // Any index outside 0..6 throws.
            throw new UnknownFieldException(index);
        }
      }

      composite.endStructure(desc);
      // Elements never seen keep their defaults here, but their mask bits stay clear, so the
      // constructor throws instead of using them.
      return new Leaderboard(
          mask,
          (List<UserData>) top,
          (List<UserData>) above,
          (List<UserData>) below,
          topCount,
          aboveCount,
          belowCount,
          totalCount);
    }

    @Override
    public void serialize(Encoder encoder, Leaderboard value) {
      Intrinsics.checkNotNullParameter(encoder, "encoder");
      Intrinsics.checkNotNullParameter(value, "value");
      PluginGeneratedSerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      Leaderboard.Companion companion = Leaderboard.Companion;
      Intrinsics.checkNotNullParameter(output, "output");
      Intrinsics.checkNotNullParameter(desc, "serialDesc");
      // Writes all seven elements in index order on every call; no element is skipped as a
      // default.
      output.encodeSerializableElement(
          desc, 0, new ArrayListSerializer<>(UserData.Serializer.INSTANCE), value.top);
      output.encodeSerializableElement(
          desc, 1, new ArrayListSerializer<>(UserData.Serializer.INSTANCE), value.above);
      output.encodeSerializableElement(
          desc, 2, new ArrayListSerializer<>(UserData.Serializer.INSTANCE), value.below);
      output.encodeIntElement(desc, 3, value.topCount);
      output.encodeIntElement(desc, 4, value.aboveCount);
      output.encodeIntElement(desc, 5, value.belowCount);
      output.encodeStringElement(desc, 6, value.totalCount);
      output.endStructure(desc);
    }
  }

  public static final class Companion {
    public KSerializer<Leaderboard> serializer() {
      return Leaderboard.LeaderboardSerializer.INSTANCE;
    }
  }
}
