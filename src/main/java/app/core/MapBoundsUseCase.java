package app.core;

import io.mivezo.domain.core.usecase.FlowUseCase;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Streams repository results inside the rectangle given by its south-west and north-east corners.
 */
public final class MapBoundsUseCase extends FlowUseCase {
   public final MapRepository mapRepository;

   public MapBoundsUseCase(MapRepository mapRepository, AccountRepository2 dispatcher) {
      super(dispatcher, null);
      this.mapRepository = mapRepository;
   }

   @Override
   public final Object emit(FlowCollector collector, Continuation continuation) {
      EitherResult.Companion.getClass();
      Object result = collector.emit(EitherResult.DONE.value, continuation);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }

   @Override
   public final FlowBuilderEitherError buildFlow(Object params) {
      // params must be a Params: another type throws ClassCastException, and null fails the
      // not-null check.
      Preconditions.checkNotNullParameter((MapBoundsUseCase.Params)params, "param");
      return this.mapRepository.getInBounds(((MapBoundsUseCase.Params)params).southWestCoordinate, ((MapBoundsUseCase.Params)params).northEastCoordinate);
   }

   /**
    * Value object. Equality and hash cover both corners, so equal rectangles compare and hash
    * alike.
    */
   public static final class Params {
      public final Coordinate southWestCoordinate;
      public final Coordinate northEastCoordinate;

      public Params(Coordinate southWestCoordinate, Coordinate northEastCoordinate) {
         Preconditions.checkNotNullParameter(southWestCoordinate, "southWestCoordinate");
         Preconditions.checkNotNullParameter(northEastCoordinate, "northEastCoordinate");
         this.southWestCoordinate = southWestCoordinate;
         this.northEastCoordinate = northEastCoordinate;
      }

      @Override
      public int hashCode() {
         // Order matters: sw hash 2 and ne hash 5 give 2*31+5 = 67, while the swapped corners give
         // 5*31+2 = 157.
         int result = this.southWestCoordinate.hashCode();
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
            if (!Preconditions.areEqual(this.southWestCoordinate, that.southWestCoordinate)) {
               return false;
            } else {
               return Preconditions.areEqual(this.northEastCoordinate, that.northEastCoordinate);
            }
         }
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder("Params(southWestCoordinate=");
         builder.append(this.southWestCoordinate);
         builder.append(", northEastCoordinate=");
         builder.append(this.northEastCoordinate);
         builder.append(')');
         return builder.toString();
      }
   }
}
