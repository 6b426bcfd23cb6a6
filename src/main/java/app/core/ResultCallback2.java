/*
 * Callback taking a transport context, an internal event and a transport schedule callback.
 */
package app.core;

public interface ResultCallback2 {
   void onResult(com.google.android.datatransport.runtime.TransportContext source, com.google.android.datatransport.runtime.EventInternal request, com.google.android.datatransport.TransportScheduleCallback response);
}
