/*
 * Streams hexagon data for a rectangular map area. createFlow checks Params and asks the
 * ScanForPointsDataSource for data between its south-west and north-east corners, returning that
 * Flow unchanged. emit sends a single Loading state into the collector it is given. The
 * ThrowableTransformer is only passed on to the FlowUseCase constructor.
 */
package app.core;

import io.mivezo.domain.core.usecase.FlowUseCase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MapBoundsUseCase extends FlowUseCase<MapBoundsUseCase.Params, HexagonData> {
   public final ScanForPointsDataSource mapRepository;

   public MapBoundsUseCase(ScanForPointsDataSource mapRepository, ThrowableTransformer throwableTransformer) {
      super(throwableTransformer, null);
      this.mapRepository = mapRepository;
   }

   @Override
   public final Object emit(FlowCollector collector, Continuation continuation) {
      Object result = collector.emit(UiState.Loading.INSTANCE, continuation);
      // If the collector suspends, the suspension marker is returned so that the caller resumes
      // later; otherwise the emission has finished and Unit is returned.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }

   @Override
   public final Flow<HexagonData> createFlow(MapBoundsUseCase.Params params) {
      // null fails the not-null check.
      Intrinsics.checkNotNullParameter(params, "param");
      return this.mapRepository.getHexagonDataForLocation(params.southWestCoordinate, params.northEastCoordinate);
   }

   /**
    * Value type for the query bounds. Both corners must be non-null, and equality compares both
    * corners, so equal bounds make equal params.
    */
   public static final class Params {
      public final Coordinate southWestCoordinate;
      public final Coordinate northEastCoordinate;

      public Params(Coordinate southWestCoordinate, Coordinate northEastCoordinate) {
         Intrinsics.checkNotNullParameter(southWestCoordinate, "southWestCoordinate");
         Intrinsics.checkNotNullParameter(northEastCoordinate, "northEastCoordinate");
         this.southWestCoordinate = southWestCoordinate;
         this.northEastCoordinate = northEastCoordinate;
      }

      @Override
      public int hashCode() {
         int result = this.southWestCoordinate.hashCode();
         // Uses the usual multiplier of 31: corner hashes 2 and 5 give 2*31+5 = 67.
         result = result * 31 + this.northEastCoordinate.hashCode();
         return result;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof MapBoundsUseCase.Params)) {
            return false;
         } else {
            MapBoundsUseCase.Params that = (MapBoundsUseCase.Params)other;
            if (!Intrinsics.areEqual(this.southWestCoordinate, that.southWestCoordinate)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.northEastCoordinate, that.northEastCoordinate);
            }
         }
      }

      @Override
      public String toString() {
         // Produces text such as Params(southWestCoordinate=A, northEastCoordinate=B), using each
         // coordinate's own toString.
         StringBuilder builder = new StringBuilder("Params(southWestCoordinate=");
         builder.append(this.southWestCoordinate);
         builder.append(", northEastCoordinate=");
         builder.append(this.northEastCoordinate);
         builder.append(')');
         return builder.toString();
      }
   }
}
