/*
 * Writes and reads zzkw objects in the SafeParcel layout. writeToParcel emits an object header and
 * then fields tagged 1 to 4 and 6 to 8. createFromParcel reads field headers until the object's
 * end position, dispatches on each field id, skips unknown ids and then checks that it stopped
 * exactly at the end.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzkw;

public final class UserPropertyParcelCreator implements Parcelable.Creator {
   public static void writeToParcel(zzkw property, Parcel dest) {
      int start = ObjectUtils.beginObjectHeader(dest, 20293);
      ObjectUtils.writeInt(dest, 1, property.b);
      ObjectUtils.writeString(dest, 2, property.d);
      ObjectUtils.writeLong(dest, 3, property.e);
      ObjectUtils.writeLongObject(dest, 4, property.f);
      ObjectUtils.writeString(dest, 6, property.g);
      ObjectUtils.writeString(dest, 7, property.h);
      // Field 8 is written only when present, so a null double is absent from the parcel and reads
      // back as null.
      if (property.i != null) {
         // header of field 8 with a size of 8 bytes
         dest.writeInt(524296);
         dest.writeDouble(property.i);
      }

      ObjectUtils.finishObjectHeader(dest, start);
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int versionCode = 0;
      // Reading stops at the end position derived from the object header.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      String name = null;
      String stringValue = null;
      String origin = null;
      Double doubleValue = null;
      Float floatValue = null;
      long timestamp = 0L;
      Long longValue = null;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The cast keeps the low 16 bits, which are the field id, while the high bits carry the
         // size; for example, 524296 is id 8 with size 8.
         switch ((char)header) {
            case 1:
               versionCode = SafeParcelReader.readInt(parcel, header);
               break;
            case 2:
               name = SafeParcelReader.createString(parcel, header);
               break;
            case 3:
               timestamp = SafeParcelReader.readLong(parcel, header);
               break;
            case 4:
               longValue = SafeParcelReader.readLongObject(parcel, header);
               break;
            case 5:
               // header is reused to hold the field size, and a size of 0 stands for a null Float.
               header = SafeParcelReader.readSize(parcel, header);
               if (header == 0) {
                  floatValue = null;
               } else {
                  SafeParcelReader.s(parcel, header, 4);
                  floatValue = parcel.readFloat();
               }
               break;
            case 6:
               stringValue = SafeParcelReader.createString(parcel, header);
               break;
            case 7:
               origin = SafeParcelReader.createString(parcel, header);
               break;
            case 8:
               // As with field 5, a size of 0 yields a null Double.
               header = SafeParcelReader.readSize(parcel, header);
               if (header == 0) {
                  doubleValue = null;
               } else {
                  SafeParcelReader.s(parcel, header, 8);
                  doubleValue = parcel.readDouble();
               }
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      // Fields missing from the parcel keep their defaults: 0 for versionCode and timestamp, and
      // null for the others.
      return new zzkw(versionCode, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
   }

   @Override
   public final Object[] newArray(int size) {
      // Returns a zzkw-typed array so that it matches the objects this creator produces.
      return new zzkw[size];
   }
}
