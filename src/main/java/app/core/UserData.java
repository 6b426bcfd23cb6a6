/*
 * Holds an id, a double points value and an int position, which are read and written through the
 * nested serializer. The only constructor takes the seen-fields mask from deserialize and throws
 * unless all three fields were read. equals and hashCode use the same three fields and treat
 * points by its bit pattern. Companion hands out the shared serializer instance.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

@kotlinx.serialization.Serializable
public final class UserData
{
    /**
     * Static access point that callers use to reach the serializer through serializer().
     */
    public static final Companion Companion = new Companion();
    public final String id;
    public final double points;
    public final int position;


    // Used by the deserializer; "seen" is the bit mask of fields read from the input.
    public UserData(int seen, String id, double points, int position)
    {
        // All three keys are required: bits 1, 2 and 4 stand for id, points and position. Input
        // that has only id and position gives a mask of 5 and fails here.
        if (7 != (seen & 7))
        {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, Serializer.descriptor);
            throw null;
        }
        this.id = id;
        this.points = points;
        this.position = position;
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder("UserData(id=");
        sb.append(this.id);
        sb.append(", points=");
        sb.append(this.points);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof UserData))
        {
            return false;
        }
        UserData that = (UserData) other;
        String id = that.id;
        if (!Intrinsics.areEqual(this.id, id))
        {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // That matches the bit-pattern hash below, so equal objects still hash alike.
        if (Double.compare(this.points, that.points) != 0)
        {
            return false;
        }
        if (this.position != that.position)
        {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        int result = this.id.hashCode() * 31;
        // This folds the 64-bit pattern of points into an int. For example, 1.0 is
        // 0x3FF0000000000000, whose halves fold to 0x3FF00000. position is then added last without
        // being multiplied.
        long doubleToLongBits = Double.doubleToLongBits(this.points);
        return (result + (int) (doubleToLongBits ^ doubleToLongBits >>> 32)) * 31 + this.position;
    }


    public static final class Serializer implements GeneratedSerializer
    {
        public static final Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static
        {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // Three elements, none of them optional, so each one must be present in the input.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.data.scan.model.UserData", serializer, 3);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("points", false);
            serialDescriptor.addElement("position", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers()
        {
            // Follows the descriptor's index order: string, double, int.
            return new KSerializer[] { StringSerializer.INSTANCE, DoubleSerializer.INSTANCE, IntSerializer.INSTANCE };
        }

        @Override
        public final Object deserialize(Decoder decoder)
        {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDesc = Serializer.descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
            // The result is ignored, so the index loop below always runs, whatever order the
            // format delivers elements in.
            compositeDecoder.decodeSequentially();
            // These zero and null values are placeholders. A missing key makes the constructor
            // throw, so none of them ends up in an object.
            int position = 0;
            String id = null;
            double points = 0.0;
            boolean reading = true;
            int seen = 0;
            while (reading)
            {
                // -1 ends the loop, and each index from 0 to 2 sets its own bit. Any other index
                // throws UnknownFieldException. A repeated key overwrites the earlier value.
                int n = compositeDecoder.decodeElementIndex(serialDesc);
                if (n != -1)
                {
                    if (n != 0)
                    {
                        if (n != 1)
                        {
                            if (n != 2)
                            {
                                throw new UnknownFieldException(n);
                            }
                            position = compositeDecoder.decodeIntElement(serialDesc, 2);
                            seen |= 4;
                        }
                        else
                        {
                            points = compositeDecoder.decodeDoubleElement(serialDesc, 1);
                            seen |= 2;
                        }
                    }
                    else
                    {
                        id = compositeDecoder.decodeStringElement(serialDesc, 0);
                        seen |= 1;
                    }
                }
                else
                {
                    reading = false;
                }
            }
            compositeDecoder.endStructure(serialDesc);
            return new UserData(seen, id, points, position);
        }

        @Override
        public final void serialize(Encoder encoder, Object value)
        {
            UserData user = (UserData) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(user, "value");
            PluginGeneratedSerialDescriptor serialDesc = Serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Companion companion = UserData.Companion;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            // Writes the three elements in descriptor order, each under its own index.
            output.encodeStringElement(serialDesc, 0, user.id);
            output.encodeDoubleElement(serialDesc, 1, user.points);
            output.encodeIntElement(serialDesc, 2, user.position);
            output.endStructure(serialDesc);
        }

        @Override
        public final SerialDescriptor getDescriptor()
        {
            return Serializer.descriptor;
        }


        @Override
        public final KSerializer<?>[] typeParametersSerializers()
        {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }


    public static final class Companion
    {
        /**
         * Returns the singleton, so every call gives the same serializer.
         */
        public final KSerializer<UserData> serializer()
        {
            return Serializer.INSTANCE;
        }
    }
}
