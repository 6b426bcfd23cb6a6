/*
 * Abstract result of an update check with three nested outcomes. ForceUpdate and NewAvailable each
 * wrap an UpdateInfo, and UpToDate carries no data and is exposed as one shared instance. Callers
 * tell the outcomes apart by subclass. The two wrapping outcomes compare and hash only by their
 * UpdateInfo.
 */
package io.mivezo.domain.config.usecase;

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.domain.config.model.UpdateInfo;


public abstract class UpdateCheckResult {

    public static final class ForceUpdate extends UpdateCheckResult {
        public final UpdateInfo updateInfo;

        public ForceUpdate(UpdateInfo updateInfo) {
            this.updateInfo = updateInfo;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // This exact-subclass test is the only thing that separates the two wrapping outcomes,
            // because both hold the same kind of value.
            if (!(other instanceof UpdateCheckResult.ForceUpdate)) {
                return false;
            }
            UpdateCheckResult.ForceUpdate forceUpdate = (UpdateCheckResult.ForceUpdate) other;
            if (!Intrinsics.areEqual(this.updateInfo, forceUpdate.updateInfo)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash comes from the wrapped info alone, matching equals. A ForceUpdate and a
            // NewAvailable holding equal info therefore hash alike but stay unequal.
            return this.updateInfo.hashCode();
        }

        @Override
        public final String toString() {
            return "ForceUpdate(updateInfo=" + this.updateInfo + ")";
        }
    }

    public static final class NewAvailable extends UpdateCheckResult {
        public final UpdateInfo updateInfo;

        public NewAvailable(UpdateInfo updateInfo) {
            this.updateInfo = updateInfo;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UpdateCheckResult.NewAvailable)) {
                return false;
            }
            UpdateCheckResult.NewAvailable newAvailable = (UpdateCheckResult.NewAvailable) other;
            if (!Intrinsics.areEqual(this.updateInfo, newAvailable.updateInfo)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.updateInfo.hashCode();
        }

        @Override
        public final String toString() {
            return "NewAvailable(updateInfo=" + this.updateInfo + ")";
        }
    }

    /**
     * UpToDate has no fields and no equals override, so it compares by identity. Checks against it
     * only hold when the shared INSTANCE is used rather than a fresh object.
     */
    public static final class UpToDate extends UpdateCheckResult {
        public static final UpdateCheckResult.UpToDate INSTANCE = new UpdateCheckResult.UpToDate();
    }
}
