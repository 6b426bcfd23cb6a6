/*
 * Wraps one target object. Each specialised constructor fixes the target's type: a main-looper
 * object from AsyncHandlers, a connection pool, a coordinate Matrix, a MeasurementService,
 * Resources or a settings File. The generic constructor accepts any object. Each method casts
 * target to the single type it expects, so it works only on a holder whose target has that type;
 * any other pairing throws ClassCastException. No other state is shared and no call order is
 * needed.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;

import com.google.android.gms.internal.location.LocationClientImpl;
import com.google.android.gms.internal.location.LocationReceiverParcel;
import com.google.android.gms.internal.location.LocationUpdateData;
import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.net.Socket;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.connection.RealConnection;

import org.json.JSONObject;

/**
 * Holds a single target object; each method casts it to the type it works with.
 */
public final class SharedHolder implements TargetCallback, TargetAction, Provider {
  public final Object target;

  public SharedHolder(Object target) {
    this.target = target;
  }

  /**
   * Registers pendingIntent for location updates. Clients that support UPDATES_FEATURE go through
   * updateLocation, the others through the legacy updateLocationData, and both callbacks report to
   * the same completion handle.
   */
  @Override
  public final void sendRequest(com.google.android.gms.common.api.Api.AnyClient client, Object callback) {
    PendingIntent pendingIntent = ( PendingIntent) this.target;
    LocationClientImpl locationClient = (LocationClientImpl) client;
    CompletionHandle taskCompletionSource = (CompletionHandle) callback;
    com.google.android.gms.common.api.Api api = LocationServicesApi.API;
    // getClass() here only forces a NullPointerException when the client is null.
    locationClient.getClass();
    if (locationClient.isFeatureSupported(LocationFeatures.UPDATES_FEATURE)) {
      ((LocationService) locationClient.getService()).updateLocation(new LocationReceiverParcel(3, null, null, pendingIntent, null, null), new StatusCallback(null, taskCompletionSource));
    } else {
      LocationService service = (LocationService) locationClient.getService();
      LegacyStatusCallback legacyCallback = new LegacyStatusCallback(null, taskCompletionSource);
      service.updateLocationData(new LocationUpdateData(2, null, null, null, pendingIntent, legacyCallback, null));
    }
  }

  /**
   * Maps level to a channel through index = level - 1: 1 is verbose, 2 error, 4 info, 5 warn, and
   * anything else debug. For error and warn, service takes precedence over monitor. The list size
   * then picks the overload, and sizes 0 or above 3 log the message alone, dropping the arguments.
   * Example: level 5, service false, monitor true and two items give
   * warnMonitor.logWithTwoArgs(list[0], message, list[1]).
   */
  public final void logEvent(int level, String message, List list, boolean service, boolean monitor) {
    int index = level - 1;
    MeasurementLogger logger = ((MeasurementComponent) this.target).service.logger;
    MeasurementService.ensureInitialized(logger);
    LogChannel channel;
    if (index == 0) {
      channel = logger.verbose;
    } else if (index == 1) {
      if (service) {
        channel = logger.errorService;
      } else if (!monitor) {
        channel = logger.error;
      } else {
        channel = logger.errorMonitor;
      }
    } else if (index == 3) {
      channel = logger.info;
    } else if (index == 4) {
      if (service) {
        channel = logger.warnService;
      } else if (!monitor) {
        channel = logger.warn;
      } else {
        channel = logger.warnMonitor;
      }
    } else {
      channel = logger.debug;
    }
    int size = list.size();
    if (size != 1) {
      if (size != 2) {
        if (size != 3) {
          channel.log(message);
          return;
        }
        channel.logWithThreeArgs(message, list.get(0), list.get(1), list.get(2));
        return;
      }
      channel.logWithTwoArgs(list.get(0), message, list.get(1));
      return;
    }
    channel.logWithArg(list.get(0), message);
  }

  /**
   * A null path yields null; otherwise path is wrapped lazily with the held Resources, and info is
   * not consulted.
   */
  @Override
  public final Resource wrap(Resource path, Options info) {
    Resources resources = (Resources) target;
    return path == null ? null :new LazyDrawableResource(resources, path);
  }

  @Override
  public final Object get() {
    // The target is read as a provider that exposes module.context; a null context throws
    // NullPointerException instead of being returned.
    Context context = (Context) ((ContextProvider) ((Provider) target)).module.context;
    if (context == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return new AppContextHolder(context);
  }

  /**
   * With 10, holds a connection pool that counts in minutes; with any other value, holds a
   * handler for the main looper.
   */
  public SharedHolder(int mode) {
    // Only the exact value 10 selects the pool branch, which makes this the same as
    // SharedHolder(TimeUnit.MINUTES); closeConnections works only on holders built that way.
    if (mode != 10) {
      target = AsyncHandlers.create(Looper.getMainLooper());
    } else
    {
      TimeUnit timeUnit = TimeUnit.MINUTES;
      Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
      ConnectionPoolDelegate connectionPool = new ConnectionPoolDelegate(TaskRunners.INSTANCE, timeUnit);
      target = connectionPool;
    }
  }

  public SharedHolder(TimeUnit timeUnit) {
    Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
    ConnectionPoolDelegate connectionPool = new ConnectionPoolDelegate(TaskRunners.INSTANCE, timeUnit);
    target = connectionPool;
  }

  /**
   * Calculates coordinates transformation from a source viewport to another viewport.
   */
  public SharedHolder(
      MatrixSizePair
          sourceMatrixSizePair,
      MatrixSizePair targetMatrixSizePair) {
    Size sourceSize = sourceMatrixSizePair.size;
    Size targetSize = targetMatrixSizePair.size;
    // Assuming the input coordinates are associated with the sourceMatrixSizePair, like
    // sourceCoords = (srcBufferX * srcBufferScaleX, srcBufferY * srcBufferScaleY); and the target
    // coordinates are associated with the targetMatrixSizePair.
    // Then:
    //     targetCoords = sourceCoords
    //           * sourceMatrixSizePair.matrix.inverted()
    //           * targetMatrixSizePair.matrix
    if (!TransformUtils.isAspectCompatible(sourceSize, false, targetSize)) {
      PipelineLogger.warn(
          "CoordinateTransform",
          String.format(
              "The source viewport (%s) does not match the target viewport (%s). Please make sure"
                  + " they are associated with the same Viewport.",
              sourceSize, targetSize));
    }

    target = new Matrix();
    Matrix sourceMatrix = sourceMatrixSizePair.matrix;
    Matrix targetMatrix = targetMatrixSizePair.matrix;

    // invert writes the inverse of the source matrix into target and returns false when no inverse
    // exists, which checkState turns into a failure. postConcat then applies the target matrix
    // after it. Example: a source that scales by 2 and an identity target give a matrix that
    // scales by 0.5.
    CameraPreconditions.checkState(
        "The source transform cannot be inverted", sourceMatrix.invert((Matrix) this.target));
    ((Matrix) this.target).postConcat(targetMatrix);
  }

  public SharedHolder(MeasurementService measurementService) {
    target = measurementService;
  }

  public SharedHolder(Resources resources) {
    this.target = resources;
  }

  public SharedHolder(CrashlyticsFileStore fileStore) {
    // Points at the settings cache file in the store's files directory, which readCachedSettings
    // reads.
    this.target = new File(fileStore.filesDir, "com.crashlytics.settings.json");
  }

  /**
   * Returns false whenever a custom log tag is set; otherwise asks Android whether the logger's
   * tag is loggable at level 3, which is Log.DEBUG.
   */
  public final boolean shouldLogDebug() {
    MeasurementService measurementService = (MeasurementService) this.target;
    if (!TextUtils.isEmpty(measurementService.customLogTag)) {
      return false;
    }
    MeasurementLogger logger = measurementService.logger;
    MeasurementService.ensureInitialized(logger);
    return Log.isLoggable(logger.getLogTag(), 3);
  }

  /**
   * Returns the parsed settings, or null when the file is absent or when reading or JSON parsing
   * throws. Failures are logged, not rethrown, and the finally block runs closeOrLog on every
   * path.
   */
  public final JSONObject readCachedSettings() {
    File settingsCacheFile;
    FileInputStream fis = null;
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
    }

    JSONObject cachedSettings = null;
    try {
      settingsCacheFile = (File) this.target;
      if (settingsCacheFile.exists()) {
        fis = new FileInputStream(settingsCacheFile);
        cachedSettings = new JSONObject(CommonUtils.streamToString(fis));
      } else {
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
          Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
        }
      }
    } catch (Exception e) {
      Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
    } finally {
      CommonUtils.closeOrLog(fis, "Error while closing settings cache file.");
    }
    return cachedSettings;
  }

  /**
   * Evicts idle connections. Each connection is checked under its own lock, and one with no active
   * calls is removed, barred from new exchanges and its socket taken. Sockets are closed after the
   * lock is released, and busy connections stay in the pool.
   */
  public final void closeConnections() {
    ConnectionPoolDelegate realConnectionPool = (ConnectionPoolDelegate) this.target;
    Iterator<RealConnection> iterator = realConnectionPool.connections.iterator();
    Intrinsics.checkNotNullExpressionValue(iterator, "connections.iterator()");
    while (true) {
      boolean hasNext = iterator.hasNext();
      if (!hasNext) {
        break;
      }
      RealConnection realConnection = iterator.next();
      Intrinsics.checkNotNullExpressionValue(realConnection, "connection");
      Socket socket;
      synchronized (realConnection) {
        if (realConnection.calls.isEmpty()) {
          iterator.remove();
          realConnection.noNewExchanges = true;
          socket = realConnection.socket;
          Intrinsics.checkNotNull(socket);
        } else {
          socket = null;
        }
      }
      if (socket != null) {
        IoUtils.closeQuietly(socket);
      }
    }

    // The cleanup queue is cancelled only once no connections remain, so busy connections keep
    // their scheduled cleanup.
    if (!realConnectionPool.connections.isEmpty()) {
      return;
    }
    realConnectionPool.cleanupQueue.cancelAll();
  }
}
