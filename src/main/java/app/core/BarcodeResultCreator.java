/*
 * Rebuilds a zzap barcode value from a Parcel in SafeParcelable format. createFromParcel reads the
 * object header to learn where the object ends. It then reads tagged fields one at a time up to
 * that point, keeps each one in a local, and passes all seven locals to the zzap constructor.
 * newArray returns the typed array that the Parcelable framework asks for.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzam;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzap;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzar;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzat;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzau;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzao;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzav;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzaw;

public final class BarcodeResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader reads the object header and returns the absolute data position
        // where this object's fields end, and the loop below stops at that position.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        zzat header = null;
        String text = null;
        String extraText = null;
        zzau[] firstItems = null;
        zzar[] secondItems = null;
        String[] textItems = null;
        zzam[] thirdItems = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Each field header holds the field id in its low 16 bits and the field length in its
            // high bits. Casting to char keeps only the id, so a header whose low 16 bits are 5
            // goes to case 5 whatever length it carries.
            switch ((char) readInt) {
                // Field ids 1 to 7 map in order to the zzap constructor arguments; any field that
                // is missing stays null.
                case 1:
                    header = SafeParcelReader.createParcelable(parcel, readInt, zzat.CREATOR);
                    break;
                case 2:
                    text = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    extraText = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    firstItems = SafeParcelReader.createTypedArray(parcel, readInt, zzau.CREATOR);
                    break;
                case 5:
                    secondItems = SafeParcelReader.createTypedArray(parcel, readInt, zzar.CREATOR);
                    break;
                case 6:
                    textItems = SafeParcelReader.createStringArray(parcel, readInt);
                    break;
                case 7:
                    thirdItems = SafeParcelReader.createTypedArray(parcel, readInt, zzam.CREATOR);
                    break;
                default:
                    // An unknown id is skipped using its encoded length, so an extra field does
                    // not disturb the parsing of the fields after it.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if the loop ended anywhere other than exactly at end, for example when a field's
        // length ran past the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzap(header, text, extraText, firstItems, secondItems, textItems, thirdItems);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzap[i];
    }
}
