/*
 * Rebuilds a DetectedActivity from a SafeParcel-encoded parcel. It reads field headers up to the
 * object's end position, takes field 1 as the activity type and field 2 as the confidence, skips
 * every other field, and then checks that it stopped exactly at the end.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.DetectedActivity;

public final class DetectedActivityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int activityType = 0;
        int confidence = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which carry the field id. A field
            // missing from the parcel leaves its value at 0.
            char fieldId = (char) header;
            if (fieldId == 1) {
                activityType = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                confidence = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DetectedActivity(activityType, confidence);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DetectedActivity[size];
    }
}
