/*
 * Keeps two estimates of how far the device clock is from UTC, one from GPS NMEA sentences and one
 * from an NTP query, and applies them in getCorrectedTimeMillis. updateOffsets loads stored values
 * from default shared preferences. When the last attempt is more than seven days old, it starts a
 * background NTP request, registers an NMEA listener, or both. A valid RMC sentence sets the GPS
 * offset and stops listening. All state is in static fields, and 2147483647 marks an offset as
 * unknown.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.content.PermissionChecker;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeOffsetManager {
   /**
    * 2147483647 means no offset is known; getCorrectedTimeMillis ignores this value.
    */
   public static long gpsOffsetMs = 2147483647L;
   public static long ntpOffsetMs = 2147483647L;
   /**
    * Epoch milliseconds of the last update attempt; the starting value of 0 makes the first call
    * start an attempt.
    */
   public static long gpsLastUpdate = 0L;
   public static long ntpLastUpdate = 0L;
   public static LocationManager locationManager = null;
   /**
    * Each listener is created once and reused, so stopNmeaListening removes the same object that
    * was registered.
    */
   public static GpsStatus.NmeaListener legacyNmeaListener = null;
   public static OnNmeaMessageListener nmeaListener = null;
   public static TimeOffsetManager instance = null;

   @SuppressLint({"MissingPermission"})
   public final void updateOffsets(Context context, int mode) {
      if (context != null) {
         SharedPreferences prefs;
         // Preference errors are swallowed, leaving the in-memory values unchanged.
         try {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (mode == 0 || mode == 2) {
               // The contains check keeps the current in-memory values when nothing has been
               // stored under the key.
               if (prefs.contains("utc_realtime_offset")) {
                  gpsOffsetMs = prefs.getLong("utc_realtime_offset", 2147483647L);
                  gpsLastUpdate = prefs.getLong("gps_last_offset_update", 0L);
               }
            }

            if (mode == 1 || mode == 2) {
               if (prefs.contains("utc_realtime_offset_ntp")) {
                  ntpOffsetMs = prefs.getLong("utc_realtime_offset_ntp", 2147483647L);
                  ntpLastUpdate = prefs.getLong("ntp_last_offset_update", 0L);
               }
            }
         } catch (Exception ignored) {
         }

         if (mode == 2 || mode == 1) {
            long currentTime = System.currentTimeMillis();
            // 604800000 ms is seven days; for example, a last attempt eight days ago, or never,
            // starts a new query.
            if (currentTime - ntpLastUpdate > 604800000L) {
               (new Thread(new Runnable() {
                  @Override
                  public final void run() {
                     // The blocking network exchange runs off the calling thread, with a 10-second
                     // timeout.
                     NTPUDPClient client = new NTPUDPClient();
                     client.setDefaultTimeout(10000);

                     try {
                        InetAddress address = InetAddress.getByName("time.google.com");
                        TimeInfo response = client.getTime(address);
                        Date date = new Date(response.getMessage().getTransmitTimeStamp().getTime());
                        // Server transmit time minus local time at receipt; for example, a server
                        // time 500 ms ahead of the local clock gives +500, meaning the device is
                        // behind.
                        long ntpOffsetUpdate = date.getTime() - System.currentTimeMillis();
                        String TAG_OFFSET_UTC = "utc_realtime_offset_ntp";
                        ntpOffsetMs = ntpOffsetUpdate;
                        TimeOffsetManager.saveOffset(context, TAG_OFFSET_UTC, ntpOffsetUpdate);
                     } catch (IOException e) {
                        e.printStackTrace();
                     }

                     // The client is closed after both success and IOException.
                     client.close();
                  }
               })).start();
               // Recorded as soon as the thread starts, before the query finishes, so the
               // seven-day window counts from the attempt.
               ntpLastUpdate = System.currentTimeMillis();
               saveOffset(context, "ntp_last_offset_update", ntpLastUpdate);
            }
         }

         if (mode == 2 || mode == 0) {
            int permission = PermissionChecker.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION");
            // 0 is PERMISSION_GRANTED; without fine-location permission no GPS attempt is made.
            if (permission == 0) {
               long currentNTPTime = System.currentTimeMillis();
               // The attempt time is stored before listening begins, and handleNmeaSentence
               // measures its 30-second give-up window from that time.
               if (currentNTPTime - gpsLastUpdate > 604800000L || gpsLastUpdate == 0L) {
                  gpsLastUpdate = System.currentTimeMillis();
                  saveOffset(context, "gps_last_offset_update", gpsLastUpdate);
                  locationManager = (LocationManager)context.getSystemService("location");
                  // API 24 introduced OnNmeaMessageListener; older versions register the
                  // GpsStatus.NmeaListener variant instead.
                  if (Build.VERSION.SDK_INT >= 24) {
                     if (nmeaListener == null) {
                        nmeaListener = new OnNmeaMessageListener() {
                           @Override
                           public final void onNmeaMessage(String message, long timestamp) {
                              // The callback passes along the context captured from the
                              // updateOffsets call, for use when saving.
                              TimeOffsetManager.handleNmeaSentence(TimeOffsetManager.this, message, timestamp, context);
                           }
                        };
                     }

                     locationManager.addNmeaListener(nmeaListener);
                  } else {
                     if (legacyNmeaListener == null) {
                        legacyNmeaListener = new GpsStatus.NmeaListener() {
                           @Override
                           public final void onNmeaReceived(long timestamp, String message) {
                              TimeOffsetManager.handleNmeaSentence(TimeOffsetManager.this, message, timestamp, context);
                           }
                        };
                     }

                     locationManager.addNmeaListener(legacyNmeaListener);
                  }
               }
            }
         }
      }

   }

   public static void handleNmeaSentence(TimeOffsetManager manager, String sentence, long timestamp, Context context) {
      long gpstime = 0L;
      boolean isGPRMC = sentence.startsWith("$GPRMC");
      // Only $GPRMC sentences longer than 30 characters are parsed. In RMC, field 2 set to A marks
      // a valid fix, field 9 holds ddMMyy and field 1 holds HHmmss with optional fractional
      // seconds, all read as UTC.
      if (isGPRMC && sentence.length() > 30) {
         long currentTime;
         label63: {
            try {
               String[] receivedNMEACode = sentence.split(",");
               if (receivedNMEACode[2].equalsIgnoreCase("A")) {
                  DateFormat sdf = new SimpleDateFormat("ddMMyyHHmmss");
                  sdf.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                  // The parse reads the whole seconds and leaves any trailing fraction, which is
                  // added below.
                  Date utcGpsTime = sdf.parse(receivedNMEACode[9] + receivedNMEACode[1]);
                  if (utcGpsTime != null) {
                     currentTime = utcGpsTime.getTime();
                     int dot = receivedNMEACode[1].indexOf('.');
                     if (dot >= 0) {
                        // For example, a time field of 123519.50 adds round(0.50 * 1000) = 500 ms
                        // to the whole-second value.
                        currentTime += Math.round(Double.parseDouble("0" + receivedNMEACode[1].substring(dot)) * 1000.0);
                     }
                     break label63;
                  }
               }
            } catch (Exception ignored) {
            }

            // A failure or an invalid fix leaves currentTime at 0, which below means no result.
            currentTime = gpstime;
         }

         if (currentTime != gpstime) {
            // The offset is GPS UTC minus the timestamp the listener supplied with the sentence.
            gpsOffsetMs = currentTime - timestamp;
            stopNmeaListening();
            saveOffset(context, "utc_realtime_offset", gpsOffsetMs);
         } else {
            currentTime = System.currentTimeMillis();
            // Without a usable fix, listening is given up once more than 30 seconds have passed
            // since the attempt began.
            if (currentTime - gpsLastUpdate > 30000L) {
               stopNmeaListening();
            }
         }
      } else {
         long now = System.currentTimeMillis();
         // Other sentence types also end listening after the same 30 seconds.
         if (now - gpsLastUpdate > 30000L) {
            stopNmeaListening();
         }
      }

   }

   public static void stopNmeaListening() {
      try {
         if (locationManager != null) {
            // Removes the listener type that matches the running API level; any exception during
            // removal is ignored.
            if (Build.VERSION.SDK_INT >= 24) {
               locationManager.removeNmeaListener(nmeaListener);
            } else {
               locationManager.removeNmeaListener(legacyNmeaListener);
            }
         }
      } catch (Exception ignored) {
      }

   }

   public static void saveOffset(Context context, String tag, Long offsetMs) {
      try {
         SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
         // Callers pass a long, which is boxed into the Long parameter; apply writes
         // asynchronously, and failures are ignored.
         edit.putLong(tag, offsetMs.longValue());
         edit.apply();
      } catch (Exception ignored) {
      }

   }

   public static long getCorrectedTimeMillis() {
      long currentTimeMillis = System.currentTimeMillis();
      long offsetMs = gpsOffsetMs;
      long correctedTime;
      // GPS is tried first, then NTP, then the raw clock; an offset is used only when set and
      // under one hour (3600000 ms) in magnitude, so a GPS offset of 5000000 is skipped while an
      // NTP offset of -1200 gives the clock minus 1.2 s.
      if (offsetMs != 2147483647L && Math.abs(offsetMs) < 3600000L) {
         correctedTime = currentTimeMillis + gpsOffsetMs;
      } else {
         offsetMs = ntpOffsetMs;
         if (offsetMs != 2147483647L && Math.abs(offsetMs) < 3600000L) {
            correctedTime = currentTimeMillis + ntpOffsetMs;
         } else {
            correctedTime = currentTimeMillis;
         }
      }

      return correctedTime;
   }

   public static synchronized TimeOffsetManager getInstance() {
      // Lazily creates one instance under the class lock; that instance holds no state of its own,
      // because all state is static.
      if (instance == null) {
         instance = new TimeOffsetManager();
      }

      return instance;
   }
}
