package app.core;

import kotlin.jvm.internal.Intrinsics;

import io.mivezo.domain.core.usecase.FlowUseCase;
import io.mivezo.domain.mobile.usecase.GetEnabledDataBundlesUseCase$execute$$inlined$flatMapLatest$1;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;

public final class GetEnabledDataBundles extends FlowUseCase {
   public final DataBundleRepository dataBundleRepository;
   public final DeviceRepository deviceRepository;

   public GetEnabledDataBundles(DataBundleRepository dataBundleRepository, DeviceRepository deviceRepository, AccountRepository2 accountRepository) {
      super(accountRepository, null);
      this.dataBundleRepository = dataBundleRepository;
      this.deviceRepository = deviceRepository;
   }

   @Override
   public final Object emit(FlowCollector collector, Continuation completion) {
      Object result = collector.emit(DataBundleKeys.DEFAULT.value, completion);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   @Override
   public final Flow2 execute(Object param) {
      // Expects Unit, and any other input fails the cast.
      Intrinsics.checkNotNullParameter((Unit)param, "param");
      // Null devices are dropped, so bundles are requested only after a device is selected.
      FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 filterNotNull = new FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1(this.deviceRepository.observeSelectedDevice());
      GetEnabledDataBundlesUseCase$execute$$inlined$flatMapLatest$1 transform = new GetEnabledDataBundlesUseCase$execute$$inlined$flatMapLatest$1(null, this);
      return CameraPreconditions.transformLatest(filterNotNull, transform);
   }
}
