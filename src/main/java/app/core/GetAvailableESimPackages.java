/*
 * Use case that turns Params holding an eSIM id into a flow of ESimPackage lists that follows the
 * device's country code. Each non-null country code is passed to
 * GetAvailableESimPackagesTransform, which also receives the params and this use case. Through
 * transformLatest, a new country cancels the work for the previous one, so only the latest
 * country's results keep arriving.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.domain.core.usecase.FlowUseCase;
import io.mivezo.domain.mobile.usecase.GetAvailableESimPackagesTransform;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class GetAvailableESimPackages extends FlowUseCase<GetAvailableESimPackages.Params, List<ESimPackage>> {
   public final PackageRepository packageRepository;
   public final DeviceRepository deviceRepository;

   public GetAvailableESimPackages(PackageRepository packageRepository, DeviceRepository deviceRepository, ThrowableTransformer accountRepository) {
      // The argument named accountRepository is a ThrowableTransformer, and it goes to the
      // FlowUseCase base class with null as the second argument.
      super(accountRepository, null);
      this.packageRepository = packageRepository;
      this.deviceRepository = deviceRepository;
   }

   @Override
   public final Flow<List<ESimPackage>> createFlow(GetAvailableESimPackages.Params param) {
      // A null input fails the not-null check.
      Intrinsics.checkNotNullParameter(param, "param");
      // Null country emissions are dropped, so nothing is emitted until a country is selected.
      Flow<String> filterNotNull = FlowKt.filterNotNull(this.deviceRepository.getCountryCodeState());
      GetAvailableESimPackagesTransform transform = new GetAvailableESimPackagesTransform(param, this);
      // transformLatest cancels the transform's running block for the previous country whenever a
      // new code arrives.
      return FlowKt.transformLatest(filterNotNull, (Function3) transform);
   }

   /**
    * Value type whose equality and hash depend only on eSimId, so two Params with the same id, or
    * both with a null id, are interchangeable as keys.
    */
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
         // A null id hashes to 0, which matches equals treating two null ids as equal.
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
