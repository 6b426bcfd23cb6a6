/*
 * Immutable pair of a changelog text and a download URL that can travel in an Android Parcel.
 * Equality and hashing use both strings. writeToParcel writes changelog first and downloadUrl
 * second, and the nested creator reads them back in that same order to rebuild an equal instance.
 */
package io.mivezo.domain.config.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;
import app.core.ProtoRegistry;


public final class UpdateInfo implements Parcelable {
    public static final Parcelable.Creator<UpdateInfo> CREATOR = new UpdateInfoCreator();
    public final String changelog;
    public final String downloadUrl;

    public UpdateInfo(String changelog, String downloadUrl) {
        // Both strings must be non-null. A null makes the constructor throw before any field is
        // set, and that includes a null read back from a parcel.
        Intrinsics.checkNotNullParameter(changelog, "changelog");
        Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
        this.changelog = changelog;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public final String toString() {
        return new StringBuilder("UpdateInfo(changelog=").append(this.changelog).append(", downloadUrl=").append(this.downloadUrl).append(')').toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateInfo)) {
            return false;
        }
        UpdateInfo info = (UpdateInfo) other;
        String changelog = info.changelog;
        if (!Intrinsics.areEqual(this.changelog, changelog)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.downloadUrl, info.downloadUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is 31 times the changelog hash plus the downloadUrl hash. Swapping the two
        // strings therefore usually changes the value, while equal objects always hash alike.
        int h = changelog.hashCode() * 31;
        return downloadUrl.hashCode() + h;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This write order is the parcel layout. createFromParcel passes its first read as
        // changelog, so reordering one side without the other swaps the fields.
        out.writeString(changelog);
        out.writeString(downloadUrl);
    }

    public static final class UpdateInfoCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new UpdateInfo(parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new UpdateInfo[size];
        }
    }
}
