/*
 * Use case that produces a flow of enabled DataBundle lists following the device's selected
 * country. Each non-null country code is passed to EnabledDataBundlesFlatMapLatest, which is built
 * over the bundle repository, and a new code cancels the previous country's work. emit sends
 * UiState.Loading to the collector.
 */
package app.core;

import io.mivezo.domain.core.usecase.FlowUseCase;
import io.mivezo.domain.mobile.model.DataBundle;
import io.mivezo.domain.mobile.usecase.EnabledDataBundlesFlatMapLatest;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class GetEnabledDataBundles extends FlowUseCase<Unit, List<DataBundle>> {
   public final DataBundleRepository dataBundleRepository;
   public final DeviceRepository deviceRepository;

   public GetEnabledDataBundles(DataBundleRepository dataBundleRepository, DeviceRepository deviceRepository, ThrowableTransformer throwableTransformer) {
      super(throwableTransformer, null);
      this.dataBundleRepository = dataBundleRepository;
      this.deviceRepository = deviceRepository;
   }

   @Override
   public final Object emit(FlowCollector collector, Continuation completion) {
      Object result = collector.emit(UiState.Loading.INSTANCE, completion);
      // Follows the coroutine convention: the suspension marker is passed up when the collector
      // suspends, and otherwise Unit signals that emit has finished.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }

   @Override
   public final Flow<List<DataBundle>> createFlow(Unit param) {
      // A null Unit argument fails the not-null check.
      Intrinsics.checkNotNullParameter(param, "param");
      // Null countries are dropped, so bundles are requested only after a country is selected.
      Flow<String> filterNotNull = FlowKt.filterNotNull(this.deviceRepository.getCountryCodeState());
      EnabledDataBundlesFlatMapLatest transform = new EnabledDataBundlesFlatMapLatest(this.dataBundleRepository);
      // The lambda forwards each collector, country code and continuation to the transform
      // unchanged.
      return FlowKt.transformLatest(filterNotNull, (collector, country, continuation) -> transform.invoke(collector, country, continuation));
   }
}
