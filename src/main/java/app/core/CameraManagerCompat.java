/*
 * Chooses a camera-manager backend by SDK level and puts a per-camera cache of characteristics in
 * front of it. A nested wrapper relays availability callbacks onto an executor. from() builds the
 * backend once, and getCameraCharacteristicsCompat() asks that backend only when the cache misses,
 * keeping the holder for later calls. The wrapper checks a closed flag under its own lock before
 * each post, so once markClosed() returns it submits no new tasks, although tasks already queued
 * still run. CameraManagerImpl lists the operations a backend provides.
 */
package app.core;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.util.ArrayMap;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;

import java.util.concurrent.Executor;

public final class CameraManagerCompat {
   public final CameraManagerCompat.CameraManagerImpl impl;
   /**
    * Maps camera id to CameraCharacteristicsHolder and starts with capacity 4. All access is
    * guarded by synchronizing on the map itself.
    */
   public final ArrayMap cameraCache = new ArrayMap(4);

   public CameraManagerCompat(Api23Impl impl) {
      this.impl = impl;
   }

   public static CameraManagerCompat from(Context context, Handler compatHandler) {
      final int sdkInt = Build.VERSION.SDK_INT;
      Api23Impl cameraManagerImpl;
      // Backend choice: SDK 29 and above gets Camera2ManagerCompat, SDK 28 gets Api28Impl, and
      // anything older gets Api23Impl. For example, SDK 28 yields Api28Impl. compatHandler is used
      // only in the oldest branch, where it backs a main-thread executor.
      if (sdkInt >= 29) {
         cameraManagerImpl = new Camera2ManagerCompat(context);
      } else if (sdkInt >= 28) {
         cameraManagerImpl = new Api28Impl(context);
      } else {
         cameraManagerImpl = new Api23Impl(context, new Api23Impl.MainThreadExecutor(compatHandler));
      }

      return new CameraManagerCompat(cameraManagerImpl);
   }

   public final CameraCharacteristicsHolder getCameraCharacteristicsCompat(String cameraId) throws CameraAccessExceptionCompat {
      // The backend query runs inside this lock, so concurrent lookups of one id create a single
      // holder, but a slow query blocks lookups of other ids too.
      synchronized (this.cameraCache) {
         CameraCharacteristicsHolder characteristicsCompat = (CameraCharacteristicsHolder)this.cameraCache.get(cameraId);
         if (characteristicsCompat == null) {
            try {
               CameraCharacteristics characteristics = this.impl.getCameraCharacteristics(cameraId);
               characteristicsCompat = new CameraCharacteristicsHolder(characteristics);
               this.cameraCache.put(cameraId, characteristicsCompat);
            } catch (AssertionError e) {
               throw new CameraAccessExceptionCompat(e.getMessage(), e);
            }
         }

         return characteristicsCompat;
      }
   }

   /**
    * Posting happens under the same lock that markClosed() takes, so a callback that arrives after
    * closing is dropped instead of queued.
    */
   public static final class AvailabilityCallbackExecutorWrapper extends CameraManager.AvailabilityCallback {
      public final Object lock = new Object();
      public boolean closed = false;
      public final Executor executor;
      public final CameraManager.AvailabilityCallback delegate;

      public final void markClosed() {
         synchronized (this.lock) {
            this.closed = true;
         }
      }

      @Override
      public final void onCameraAccessPrioritiesChanged() {
         synchronized (this.lock) {
            if (!this.closed) {
               this.executor
                  .execute(
                     new SwitchTask(
                        this, 7
                     )
                  );
            }
         }
      }

      @Override
      public final void onCameraAvailable(String cameraId) {
         synchronized (this.lock) {
            // The camera id travels into the posted task so the delegate sees the same id on the
            // executor's thread.
            if (!this.closed) {
               this.executor
                  .execute(
                     new app.core.TaskRunnable(
                        this, 4, cameraId
                     )
                  );
            }
         }
      }

      @Override
      public final void onCameraUnavailable(String cameraId) {
         synchronized (this.lock) {
            if (!this.closed) {
               this.executor
                  .execute(
                     new DispatchRunnable2(
                        this, 7, cameraId
                     )
                  );
            }
         }
      }

      /**
       * Tasks are handed to a SequentialExecutor, so callbacks reach the delegate one at a time in
       * the order they were posted.
       */
      public AvailabilityCallbackExecutorWrapper(SequentialExecutor executor, Camera2CameraImpl.b delegate) {
         this.executor = executor;
         this.delegate = delegate;
      }
   }

   /**
    * Operations every backend from from() must supply: characteristics lookup, opening a camera
    * with a state callback on an executor, and availability callback registration.
    */
   public interface CameraManagerImpl {
      CameraCharacteristics getCameraCharacteristics(String cameraId) throws CameraAccessExceptionCompat;

      void openCamera(String cameraId, SequentialExecutor executor, CameraDevice.StateCallback callback) throws CameraAccessExceptionCompat;

      void registerCallback(SequentialExecutor executor, Camera2CameraImpl.b callback);

      void unregisterCallback(Camera2CameraImpl.b callback);
   }
}
