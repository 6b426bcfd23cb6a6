/*
 * Rebuilds an ActivityTransitionResult from a Parcel that uses the SafeParcel layout.
 * createFromParcel reads the object header to find where the object ends, then reads one field
 * header at a time and picks a field by its id. Id 1 is read as a typed list of
 * ActivityTransitionEvent, id 2 as a Bundle, and any other id is skipped. newArray supplies the
 * typed array that Parcelable needs.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import java.util.ArrayList;

public final class ActivityTransitionResultCreator
implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList transitionEvents = null;
        Bundle extras = null;
        // validateObjectHeader returns the end position of this object, so the loop stops there
        // and does not read into data that follows in the same parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id. The
            // full header is still passed on so the reader can work out the field's size.
            switch ((char)header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 1: {
                    transitionEvents = SafeParcelReader.createTypedList(parcel, header, ActivityTransitionEvent.CREATOR);
                    continue;
                }
                case 2: 
            }
            // Only field id 2 reaches this line, because the default branch and case 1 both
            // continue the loop. If an id appears twice, the later value replaces the earlier one.
            extras = SafeParcelReader.createBundle(parcel, header);
        }
        // The final position must equal the computed end. A field that ran past the object
        // boundary makes this call fail rather than return a partly read result.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A field that never appeared stays null, so the result can hold a null event list or null
        // extras.
        return new ActivityTransitionResult(transitionEvents, extras);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ActivityTransitionResult[size];
    }
}
