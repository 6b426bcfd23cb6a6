package app.core;

import android.util.Log;

import com.bralatro.mcc.api.tools.BralatroLogger;

import java.lang.ref.Reference;
import java.lang.reflect.Method;
import java.util.Formatter;

/**
 *  Helper class for phone information.
 *  All methods are static.
 */
public final class PhoneStateUtils {

  /**
   * Index equals the state code, so reordering changes what describeServiceState reports.
   */
  public static final String[] SERVICE_STATES = {
    "in_service",
    "out_of_service",
    "emergency_only",
    "telephony_off",
  };

  /**
   * Index equals the call state code; keep this order.
   */
  public static final String[] CALL_STATES = {
    "idle",
    "ringing",
    "off_hook",
  };


  /**
   *  An utility method to invoke no-parameter Integer getter method by Java Reflection.
   *  The value is accepted only if it lies within [min, max].
   *  @see #invokeFirstIntGetter(Object, String[], int, int)
   *
   *  @param object  A target object for invoking method
   *  @param methodName  Method name in string
   *  @param min  The minimum acceptable value
   *  @param max  The maximum acceptable value
   *  @return Integer.MAX_VALUE or the accepted value
   *  @see java.lang.Integer for maximum / minimum integer.
   */
  public static int invokeIntGetter(Object object, String methodName, int min, int max) {
    // Integer.MAX_VALUE doubles as the "no value" result, so a getter that really returns it
    // cannot be told apart.
    if (object == null || methodName == null) return Integer.MAX_VALUE;
    try {
      Class objectClass = object.getClass();
      // getMethod finds only public methods, including inherited ones.
      Method method = objectClass.getMethod(methodName);
      if (method != null) {
        // Lets a public method declared on a non-public class be invoked.
        method.setAccessible(true);
        Object output = method.invoke(object);
        if (output instanceof Integer) {
          int value = (int) output;  // something between -2^31 to 2^31-1
          if (value >= min && value <= max) {
            return value;
          }
        }
      }
    } catch (Exception ignored) {
      // don't use this one
    }
    return Integer.MAX_VALUE;
  }

  /**
   *  An utility method to invoke no-parameter Integer getter method by Java Reflection.
   *  The value is accepted only if it lies within [min, max].
   *  This method tries several method names separately until
   *  Java reflection gets one accepted integer value.
   *
   *  @param object  A target object for invoking method
   *  @param methodNames  Array of method names. Null entries are skipped
   *  @param min  The minimum acceptable value
   *  @param max  The maximum acceptable value
   *  @return Integer.MAX_VALUE or the accepted value
   */
  public static int invokeFirstIntGetter(Object object, String[] methodNames, int min, int max) {
    // A null methodNames array throws inside the try and ends as Integer.MAX_VALUE.
    if (object == null) return Integer.MAX_VALUE;  // null object may cause unexpected exception
    try {
      // Order matters: the first name giving an in-range value wins.
      for (String methodName : methodNames) {
        if (methodName == null) {
          continue;
        }
        int number = invokeIntGetter(object, methodName, min, max);
        if (number != Integer.MAX_VALUE) {
          return number;
        }
      }
    } catch (Exception ignored) {

    }
    return Integer.MAX_VALUE;
  }


  public static String describeServiceState(int state) {
    String result = "Unknown (" + state + ")";
    // Negative or too-large codes give "Unknown (n)", e.g. 7 gives "Unknown (7)".
    if (state >= 0 && state < SERVICE_STATES.length) {
      result = SERVICE_STATES[state];
    }
    return result;
  }


  /**
   * Every exception is swallowed, so logging never throws to the caller.
   */
  public static final void logMessage(final String logTag, String message) {
    BralatroLogger store = BralatroLogger.getInstance();
    try {
      if (message == null) {
        message = "null";
      }
      if (store.getLogcatEnabled()) {
        Log.e(logTag, message);
      }
      if (store.getFileEnabled()) {
        Reference consumer = store.getContextRef();
        // reference unset or already cleared
        if (consumer == null || consumer.get() == null) {
          if (store.getFileLogger() == null) {
            store.createFileLogger();
          }
          BralatroLogger.FileLogger buffer = store.getFileLogger();
          // When append returns true, the buffer content is persisted and a fresh buffer started.
          if (buffer != null && buffer.isLoggable(message, 1)) {
            store.writeTo(store.getFileLogger().currentFile());
            store.createFileLogger();
          }
        }
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Format the timestamp into readable output.
   * @param timestamp  The timestamp in millisecond (0.001 second)
   * @return Formatted result in string
   */
  public static final String formatTimestamp(long timestamp) {

    // -1 is still formatted; only smaller values fall back to plain numbers.
    if (timestamp < -1) {  // values below -1 are returned as plain numbers
      return Long.toString(timestamp);
    }

    Formatter formatter = new Formatter();
    // A long argument is taken as epoch milliseconds and rendered in the default time zone.
    formatter.format("%tF %tT.%tL", timestamp, timestamp, timestamp);
    String output = formatter.toString();
    formatter.close();
    return output;
  }

}
