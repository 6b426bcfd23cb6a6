/*
 * Describes one purchased eSim: its id, whether it is active, a featured package, and an optional
 * list of further packages, all of type PurchasedESimPackageModel. Like the usage model, it
 * travels through an Android Parcel and through kotlinx.serialization. The Parcel path writes the
 * optional list as a presence flag, a size, and then each package, while the serialization path
 * uses a nullable list serializer. The package serializer is fetched from
 * PurchasedESimPackageModel.CREATOR.serializer() at each use. The deserializer requires all four
 * elements, though the list's value may be null.
 */
package io.mivezo.presentation.mobile.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.internal.BooleanSerializer;
import app.core.CameraPreconditions;
import app.core.TypeDescriptor;
import app.core.SerialEncoder;
import app.core.CompositeOutput;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import io.mivezo.presentation.mobile.model.ESimPackageModel.PurchasedESimPackageModel;

@Serializable
public final class PurchasedESimModel implements Parcelable {
    /**
     * Entry point for serialization callers; serializer() returns the singleton built in
     * Serializer's static block.
     */
    public static final SerializerAccessor Companion = new SerializerAccessor();
    public static final Parcelable.Creator<PurchasedESimModel> CREATOR = new PurchasedESimModelCreator();

    public final String simId;
    /**
     * Written to a Parcel as the int 1 or 0, and adds 1 or 0 to the hash.
     */
    public final boolean isActive;

    public final PurchasedESimPackageModel featuredESimPackageModel;

    /**
     * May be null. Null differs from an empty list both in the Parcel layout (flag 0 versus flag 1
     * with size 0) and in equals.
     */
    public final List<PurchasedESimPackageModel> otherPackageModels;

    /**
     * simId and featuredESimPackageModel must be non-null, while otherPackageModels may be null.
     * The list reference is stored as given.
     */
    public PurchasedESimModel(String simId, boolean isActive, PurchasedESimPackageModel featuredESimPackageModel, ArrayList<PurchasedESimPackageModel> otherPackageModels) {
        Intrinsics.checkNotNullParameter(simId, "simId");
        Intrinsics.checkNotNullParameter(featuredESimPackageModel, "featuredESimPackageModel");
        this.simId = simId;
        this.isActive = isActive;
        this.featuredESimPackageModel = featuredESimPackageModel;
        this.otherPackageModels = otherPackageModels;
    }

    /**
     * Used by Serializer.deserialize, with seen as the bitmask of decoded elements. Bits 0x1, 0x2,
     * 0x4 and 0x8 stand for simId, isActive, featuredESimPackageModel and otherPackageModels.
     */
    public PurchasedESimModel(int seen, String simId, boolean isActive, PurchasedESimPackageModel featuredESimPackageModel, List otherPackageModels) {
        // All four fields are required; any missing bit fails deserialization.
        if (15 != (seen & 0xf)) {
            // Example: input lacking isActive gives seen 0xd, and 0xd & 0xf is 13, not 15, so the
            // helper throws. A list element that is present but null still sets 0x8 and passes.
            PluginExceptionsKt.throwMissingFieldException(seen, 15, Serializer.descriptor);
            throw null;
        }
        this.simId = simId;
        this.isActive = isActive;
        this.featuredESimPackageModel = featuredESimPackageModel;
        this.otherPackageModels = otherPackageModels;
    }

    @Override
    public String toString() {
        return "PurchasedESimModel(simId=" + this.simId + ", isActive=" + this.isActive + ", featuredESimPackageModel=" + this.featuredESimPackageModel + ", otherPackageModels=" + this.otherPackageModels + ')';
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchasedESimModel)) {
            return false;
        }
        PurchasedESimModel purchasedESimModel = (PurchasedESimModel) other;
        // The list is compared through List.equals, so two lists with equal packages in the same
        // order match, and null matches only null.
        if (!Intrinsics.areEqual(this.simId, purchasedESimModel.simId) || this.isActive != purchasedESimModel.isActive || !Intrinsics.areEqual(this.featuredESimPackageModel, purchasedESimModel.featuredESimPackageModel) || !Intrinsics.areEqual(this.otherPackageModels, purchasedESimModel.otherPackageModels)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // res is the boolean's contribution, 1 when active and 0 otherwise. A null list adds 0 as
        // the last term, which keeps the hash consistent with equals.
        int res = 1;
        int res3 = this.simId.hashCode() * 31;
        if (!this.isActive) {
            res = 0;
        }
        int res2 = (((res3 + res) * 31) + this.featuredESimPackageModel.hashCode()) * 31;
        List<PurchasedESimPackageModel> others = this.otherPackageModels;
        return res2 + (others == null ? 0 : others.hashCode());
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.simId);
        // The flag is written as an int; createFromParcel maps any nonzero value back to true.
        out.writeInt(this.isActive ? 1 : 0);
        this.featuredESimPackageModel.writeToParcel(out, flags);
        List<PurchasedESimPackageModel> others = this.otherPackageModels;
        // A null list is written as a single 0. For example, two other packages write 1, then 2,
        // then the two package records, while an empty list writes 1 and then 0.
        if (others == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        // The size goes out before the elements so the reader knows how many package records to
        // read.
        Iterator<PurchasedESimPackageModel> listIter_otherPackageModels = others.iterator();
        out.writeInt(others.size());
        while (listIter_otherPackageModels.hasNext()) {
            listIter_otherPackageModels.next().writeToParcel(out, flags);
        }
    }

    public static final class PurchasedESimModelCreator implements Parcelable.Creator<PurchasedESimModel> {
        @Override // android.os.Parcelable.Creator
        public final PurchasedESimModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String simId = parcel.readString();
            boolean isActive = true;
            // Any nonzero int reads as true, matching the 1 that writeToParcel writes for an
            // active eSim.
            if (parcel.readInt() == 0) {
                isActive = false;
            }
            // The featured package sits between the active flag and the list marker, so it must be
            // read here, before the list's presence int.
            PurchasedESimPackageModel purchasedESimPackageModel = PurchasedESimPackageModel.CREATOR.createFromParcel(parcel);
            boolean absent = parcel.readInt() == 0;
            ArrayList arrayList = null;
            if (!absent) {
                // Reads exactly size packages. With size 0 the loop body never runs, and an empty
                // list, not null, is returned.
                int size = parcel.readInt();
                ArrayList arrayList2 = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    arrayList2.add(PurchasedESimPackageModel.CREATOR.createFromParcel(parcel));
                }
                arrayList = arrayList2;
            }
            return new PurchasedESimModel(simId, isActive, purchasedESimPackageModel, arrayList);
        }

        @Override // android.os.Parcelable.Creator
        public final PurchasedESimModel[] newArray(int size) {
            return new PurchasedESimModel[size];
        }
    }

    public static final class SerializerAccessor {
        public final KSerializer<PurchasedESimModel> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // Four non-optional elements with these serial names. Their indices 0 to 3 match
            // childSerializers, the decode branches and the encode calls.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("io.mivezo.presentation.mobile.model.PurchasedESimModel", serializer, 4);
            pluginGeneratedSerialDescriptor.addElement("simId", false);
            pluginGeneratedSerialDescriptor.addElement("isActive", false);
            pluginGeneratedSerialDescriptor.addElement("featuredESimPackageModel", false);
            pluginGeneratedSerialDescriptor.addElement("otherPackageModels", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override // app.core.GeneratedSerializer
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override // app.core.GeneratedSerializer
        public KSerializer<?>[] childSerializers() {
            KSerializer[] serializers = new KSerializer[4];
            serializers[0] = StringSerializer.INSTANCE;
            serializers[1] = BooleanSerializer.INSTANCE;
            // Element 3 wraps the package serializer in a list serializer and marks it nullable,
            // matching the nullable field. Element 2, the featured package, stays non-nullable.
            KSerializer<PurchasedESimPackageModel> packageSerializer = PurchasedESimPackageModel.CREATOR.serializer();
            serializers[2] = packageSerializer;
            serializers[3] = BuiltinSerializersKt.getNullable(new ArrayListSerializer(packageSerializer));
            return serializers;
        }

        @Override // app.core.GeneratedSerializer
        public Object deserialize(Decoder decoder) {
            int seenVar;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(pluginGeneratedSerialDescriptor);
            // Elements arrive in any order. Each branch stores its value and ORs in its bit, and
            // an index of -1 ends the loop.
            compositeDecoder.decodeSequentially();
            Object featured = null;
            boolean done = true;
            Object others = null;
            String simId = null;
            int seen1 = 0;
            // z holds isActive and defaults to false. The default survives only when the element
            // is missing, and the constructor then rejects the input.
            boolean z = false;
            while (done) {
                int index = compositeDecoder.decodeElementIndex(pluginGeneratedSerialDescriptor);
                if (index == -1) {
                    done = false;
                } else if (index == 0) {
                    simId = compositeDecoder.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                    seenVar = 1;

                    seen1 = seen1 | seenVar;
                } else if (index == 1) {
                    z = compositeDecoder.decodeBooleanElement(pluginGeneratedSerialDescriptor, 1);
                    seenVar = 2;
                    seen1 = seen1 | seenVar;
                } else if (index == 2) {
                    featured = compositeDecoder.decodeSerializableElement(pluginGeneratedSerialDescriptor, 2, PurchasedESimPackageModel.CREATOR.serializer(), featured);
                    seenVar = 4;
                    seen1 = seen1 | seenVar;
                } else if (index != 3) {
                    // Any index other than 0 to 3 is not part of this descriptor.
                    throw new UnknownFieldException(index);
                } else {
                    // A new list serializer is built around the package serializer on each pass.
                    // The previous value is passed along in case the element repeats.
                    others = compositeDecoder.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, new ArrayListSerializer(PurchasedESimPackageModel.CREATOR.serializer()), others);
                    seenVar = 8;
                    seen1 = seen1 | seenVar;
                }
            }
            compositeDecoder.endStructure(pluginGeneratedSerialDescriptor);
            // The decoded list is passed as a plain List to the mask-checking constructor, which
            // stores it as it is.
            return new PurchasedESimModel(seen1, simId, z, (PurchasedESimPackageModel) featured, (List) others);
        }

        @Override // app.core.GeneratedSerializer
        public void serialize(Encoder encoder, Object value) {
            PurchasedESimModel model = (PurchasedESimModel) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(model, "value");
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
            CompositeEncoder compositeOutput = encoder.beginStructure(pluginGeneratedSerialDescriptor);
            SerializerAccessor companion = PurchasedESimModel.Companion;
            Intrinsics.checkNotNullParameter(compositeOutput, "output");
            Intrinsics.checkNotNullParameter(pluginGeneratedSerialDescriptor, "serialDesc");
            compositeOutput.encodeStringElement(pluginGeneratedSerialDescriptor, 0, model.simId);
            compositeOutput.encodeBooleanElement(pluginGeneratedSerialDescriptor, 1, model.isActive);
            KSerializer<PurchasedESimPackageModel> packageSerializer = PurchasedESimPackageModel.CREATOR.serializer();
            compositeOutput.encodeSerializableElement(pluginGeneratedSerialDescriptor, 2, packageSerializer, model.featuredESimPackageModel);
            // The list goes through the nullable encode call, so a null list is handed to the
            // format as null rather than skipped here.
            compositeOutput.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, new ArrayListSerializer(packageSerializer), model.otherPackageModels);
            compositeOutput.endStructure(pluginGeneratedSerialDescriptor);
        }

        @Override // app.core.GeneratedSerializer
        public KSerializer<?>[] typeParametersSerializers() {
            // The model has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
