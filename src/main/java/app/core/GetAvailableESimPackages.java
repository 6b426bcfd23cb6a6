package app.core;

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.domain.core.usecase.FlowUseCase;
import io.mivezo.domain.mobile.usecase.GetAvailableESimPackagesUseCase$execute$$inlined$flatMapLatest$1;

import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;

/**
 * Flow use case for the eSIM packages of the currently selected device.
 */
public final class GetAvailableESimPackages extends FlowUseCase {
   public final PackageRepository packageRepository;
   public final DeviceRepository deviceRepository;

   public GetAvailableESimPackages(PackageRepository packageRepository, DeviceRepository deviceRepository, AccountRepository2 accountRepository) {
      super(accountRepository, null);
      this.packageRepository = packageRepository;
      this.deviceRepository = deviceRepository;
   }

   @Override
   public final Flow2 execute(Object input) {
      // Any input other than Params fails the cast, and a null input fails the not-null check.
      GetAvailableESimPackages.Params param = (GetAvailableESimPackages.Params)input;
      Intrinsics.checkNotNullParameter(param, "param");
      // Null device emissions are dropped, so nothing is emitted until a device is selected.
      FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 filterNotNull = new FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1(this.deviceRepository.observeSelectedDevice());
      // The transform is built anew on each execute call and captures the given Params.
      GetAvailableESimPackagesUseCase$execute$$inlined$flatMapLatest$1 transform = new GetAvailableESimPackagesUseCase$execute$$inlined$flatMapLatest$1(null, param, this);
      return CameraPreconditions.transformLatest(filterNotNull, transform);
   }

   public static final class Params {
      public final String eSimId;

      public Params(String eSimId) {
         this.eSimId = eSimId;
      }

      @Override
      public final String toString() {
         StringBuilder builder = new StringBuilder();
         builder.append("Params(eSimId=");
         builder.append(this.eSimId);
         builder.append(')');
         return builder.toString();
      }

      @Override
      public final int hashCode() {
         // Hash and equality depend only on eSimId, with null allowed, so equal Params work
         // interchangeably as keys.
         return this.eSimId == null ? 0 : this.eSimId.hashCode();
      }

      @Override
      public final boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof GetAvailableESimPackages.Params)) {
            return false;
         } else {
            GetAvailableESimPackages.Params params = (GetAvailableESimPackages.Params)other;
            return Intrinsics.areEqual(this.eSimId, params.eSimId);
         }
      }
   }
}
