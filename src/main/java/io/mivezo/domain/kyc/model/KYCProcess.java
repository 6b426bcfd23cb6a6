/*
 * Models a KYC process as a parcelable value of one of two kinds: an ImplementedKYCProcess built
 * around a KYCFulfilment, whose current step comes from that fulfilment's status, or the
 * NotImplementedKYCProcess singleton. PakistanSmsSwitchKYCProcess is the one implementation here,
 * and it parcels by delegating to its fulfilment. NotImplementedKYCProcess parcels as a single int
 * and always comes back as the same INSTANCE.
 */
package io.mivezo.domain.kyc.model;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.NoWhenBranchMatchedException;


public interface KYCProcess extends Parcelable {

    /**
     * Contract for processes that carry a fulfilment and report a current step, with onEnter and
     * onExit hooks.
     */
    public interface ImplementedKYCProcess extends KYCProcess {
        KYCProcessStep getCurrentStep();

        KYCFulfilment getFulfilment();

        void onEnter();

        void onExit();

        public final class PakistanSmsSwitchKYCProcess implements ImplementedKYCProcess {
            public static final Parcelable.Creator<PakistanSmsSwitchKYCProcess> CREATOR = new PakistanSmsSwitchKYCProcessCreator();
            public final KYCFulfilment fulfilment;

            public PakistanSmsSwitchKYCProcess(KYCFulfilment fulfilment) {
                Intrinsics.checkNotNullParameter(fulfilment, "fulfilment");
                this.fulfilment = fulfilment;
            }

            @Override
            public final KYCFulfilment getFulfilment() {
                return this.fulfilment;
            }

            @Override
            public final int describeContents() {
                return 0;
            }

            /**
             * Equality and hash come only from the wrapped fulfilment, so two processes around
             * equal fulfilments are equal.
             */
            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof PakistanSmsSwitchKYCProcess)) {
                    return false;
                }
                KYCFulfilment otherFulfilment = ((PakistanSmsSwitchKYCProcess) obj).fulfilment;
                if (!Intrinsics.areEqual(this.fulfilment, otherFulfilment)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return this.fulfilment.hashCode();
            }

            @Override
            public final void onEnter() {
            }

            @Override
            public final void onExit() {
            }

            @Override
            public final String toString() {
                return "PakistanSmsSwitchKYCProcess(fulfilment=" + this.fulfilment + ")";
            }

            @Override
            public final void writeToParcel(Parcel out, int i) {
                Intrinsics.checkNotNullParameter(out, "out");
                // Writes the fulfilment's fields directly with no type marker, so the matching
                // creator must be used to read them back.
                this.fulfilment.writeToParcel(out, i);
            }

            @Override
            public final KYCProcessStep getCurrentStep() {
                KYCProcessStep step;
                // Maps the status ordinal to a step: ordinals 0 and 1 give INITIATION, 2 gives
                // COMPLETION, 3 and 4 give CONFIRMATION, and any other ordinal throws
                // NoWhenBranchMatchedException. Because ordinals are used, reordering the
                // KYCFulfilmentStatus constants changes this mapping; for example, a status at
                // ordinal 2 yields COMPLETION and is dropped by filterIncompleteProcesses.
                int ordinal = getFulfilment().status.ordinal();
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3 && ordinal != 4) {
                            throw new NoWhenBranchMatchedException();
                        }
                        step = KYCProcessStep.CONFIRMATION;
                    } else {
                        step = KYCProcessStep.COMPLETION;
                    }
                } else {
                    step = KYCProcessStep.INITIATION;
                }
                return step;
            }

            public static final class PakistanSmsSwitchKYCProcessCreator implements Parcelable.Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    // Rebuilds the fulfilment with KYCFulfilment.CREATOR, reading exactly what
                    // writeToParcel wrote.
                    return new PakistanSmsSwitchKYCProcess(KYCFulfilment.CREATOR.createFromParcel(parcel));
                }

                @Override
                public final Object[] newArray(int i) {
                    return new PakistanSmsSwitchKYCProcess[i];
                }
            }
        }
    }

    public final class NotImplementedKYCProcess implements KYCProcess {
        /**
         * Shared instance; the creator returns it instead of a new object, so identity comparison
         * still holds after parceling even though the type defines no equals.
         */
        public static final NotImplementedKYCProcess INSTANCE = new NotImplementedKYCProcess();
        public static final Parcelable.Creator<NotImplementedKYCProcess> CREATOR = new NotImplementedKYCProcessCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int i) {
            Intrinsics.checkNotNullParameter(out, "out");
            // One int is written and createFromParcel reads and discards it, so both sides consume
            // the same four bytes.
            out.writeInt(1);
        }

        public static final class NotImplementedKYCProcessCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return NotImplementedKYCProcess.INSTANCE;
            }

            @Override
            public final Object[] newArray(int i) {
                return new NotImplementedKYCProcess[i];
            }
        }
    }
}
