/*
 * Rebuilds a zzi from a parcel written in the SafeParcel layout, taking an int from field 2 and a
 * string array from field 3.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.mlkit_vision_barcode.zzi;

public final class ParcelCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String[] strings = null;
    int i = 0;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The cast keeps the low 16 bits of the header, which hold the field id. Unknown ids are
      // skipped, so extra fields are tolerated, and absent fields leave 0 and null.
      switch ((char) readInt) {
        case 2:
          i = SafeParcelReader.readInt(parcel, readInt);
          break;
        case 3:
          strings = SafeParcelReader.createStringArray(parcel, readInt);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readInt);
          break;
      }
    }
    // Throws if reading stopped anywhere but the recorded end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new zzi(i, strings);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzi[size];
  }
}
