package com.bralatro.mcc.api.tools;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;

import com.bralatro.datacollectorlib.SimIdentifier;
import com.bralatro.mcc.api.MccService;
import com.bralatro.mcc.api.MccServiceSettings;
import com.bralatro.mcc.api.queue.EventQueue;
import com.bralatro.mcc.api.remotesettings.MccServiceRemoteSettings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import io.mivezo.data.remote.ServerUrlOverride;
import okhttp3.HttpUrl;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import app.core.ClientEvent;
import app.core.LocationTracker;
import app.core.NetworkStateRepository;
import app.core.TimeOffsetManager;

/**
 * Holds only static helpers. Being abstract keeps it from being instantiated directly.
 */
public abstract class HttpTools {

	/** With the setting mivezo.server.url, the request goes to that server instead, keeping its path and query. */
	private static URL overridden(URL url) throws IOException {
		HttpUrl base = ServerUrlOverride.INSTANCE.getBaseUrl();
		return base == null ? url : new URL(base.scheme(), base.host(), base.port(), url.getFile());
	}

	public static final String postBytes(Context context, String urlString, BralatroMobileCountryNetworkCodeString mmcn, byte[] dataArray, String contentType, boolean assumeGzipped) throws IOException {
		String dataString = null;
		if (dataArray != null) {
            HttpURLConnection connection = null;
            HttpInterruptThread thread = null;
            try {
                BralatroTools.log("com.bralatro.tools.HttpTools", "POST " + urlString);

                BralatroTools.log("com.bralatro.tools.HttpTools", "Content-Length:"+dataArray.length+" Content-Type:"+contentType+" gzipped="+assumeGzipped);

                URL url = overridden(new URL(urlString));
                connection = (HttpURLConnection) url.openConnection();

                // The watchdog starts before any network I/O and is cancelled and interrupted in
                // the finally block on every exit path. Its 50000 ms limit is longer than connect
                // plus read, 30000 + 15000 = 45000 ms.
                thread = new HttpInterruptThread(connection, 50000);
                thread.start();

                connection.setUseCaches(false);
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", contentType);
                connection.setReadTimeout(15 * 1000);
                connection.setConnectTimeout(30 * 1000);
                // The gzip header also goes out when big-data mode is on, whatever assumeGzipped
                // says.
                if (assumeGzipped || MccServiceSettings.INSTANCE.isBigData()) {
                    connection.setRequestProperty("Content-Encoding", "gzip");
                }
                connection.setRequestProperty("Content-Length", ""+dataArray.length);

                //Custom client headers
                connection.setFixedLengthStreamingMode(dataArray.length);
                connection.setRequestProperty("Met-Client-Operator-ID", String.valueOf(MccServiceSettings.INSTANCE.getAppOperator()));
                String hostingAppId = context.getApplicationContext().getPackageName();
                if (hostingAppId != null) {
                    connection.setRequestProperty("Met-Client-Hosting-App-ID", hostingAppId);
                }
                connection.setRequestProperty("Met-Client-Installation-ID", MccServiceSettings.getUniqueInstallationId(context));
                connection.setRequestProperty("Met-Client-MSISDN", MccServiceSettings.getMsisdn(context));
                connection.setRequestProperty("Met-Client-OS-Platform", "android");
                connection.setRequestProperty("Met-Client-OS-Version", Build.VERSION.RELEASE);
                connection.setRequestProperty("Met-Client-App-Version", MccServiceSettings.getAptusVersion());
                connection.setRequestProperty("Met-Client-App-PackageName", context.getPackageName());
                connection.setRequestProperty("Met-Client-Handset-Model", Build.MODEL);
                connection.setRequestProperty("Met-Client-Handset-Manufacturer", Build.MANUFACTURER);

                int mcc = 0;
                int mnc = 0;
                if (mmcn != null) {
                    // mmcn must hold numeric codes. A non-numeric value throws
                    // NumberFormatException and aborts the request. A null mmcn sends 0 for both.
                    mcc = Integer.parseInt(mmcn.getMcc());
                    mnc = Integer.parseInt(mmcn.getMnc());
                }
                connection.setRequestProperty("Met-Client-SIM-MCC", String.valueOf(mcc));
                connection.setRequestProperty("Met-Client-SIM-MNC", String.valueOf(mnc));
                connection.setRequestProperty("Met-Client-SIM-Serial", BralatroTools.getSimSerialNumber(context));

                // Add location if available.
                LocationTracker locationListener = NetworkStateRepository.Factory.getInstance(context, SimIdentifier.PRIMARY).getLocationSource();
                ClientEvent locationData = null;
                // A failure to read location never blocks the request. The coordinate headers are
                // sent only when both latitude and longitude are non-null.
                try {
                    Location lastLocation = locationListener.getBestLastLocation();
                    if (lastLocation != null) {
                        locationData = locationListener.toLocationData(lastLocation);
                    }
                } catch (Exception e){ }

                if(locationData!=null){
                    if(locationData.getLatitude()!=null &&
                            locationData.getLongitude()!=null) {
                        connection.setRequestProperty("Met-Client-Latitude", String.valueOf(locationData.getLatitude()));
                        connection.setRequestProperty("Met-Client-Longitude", String.valueOf(locationData.getLongitude()));
                    }
                }

                // getRequestProperties throws IllegalStateException once the connection is open,
                // so this logging must stay before getOutputStream.
                Map<String, List<String>> requestprops = connection.getRequestProperties();

                for(Object prop : requestprops.keySet()){
                    BralatroLogger.getInstance().log("HTTPTools header requests", prop + ": " + requestprops.get(prop));
                }

                OutputStream outputStream = connection.getOutputStream();
                outputStream.write(dataArray);
                outputStream.flush();
                outputStream.close();

                int code = connection.getResponseCode();
                String responseMessage = connection.getResponseMessage();

                // For 200, 202 and 400 the last sent items are dropped and the queue is saved. For
                // 500 they stay queued. Any other code except 403 throws before the body is read.
                // For 400, 403 and 500, getInputStream below throws IOException, so the caller
                // still gets an exception after the queue work here is done.
                if (code == 200) {
                    // OK 200
                    // The server request was received and processed successfully
                    EventQueue eventQueue = EventQueue.getInstance(context);
                    eventQueue.clearLastSentItemsFromQueue();
                    EventQueue.getInstance(context).saveQueue(context);
                } else if (code == 202) {
                    // Accepted 202
                    // The server request was received successfully, and the server will process the
                    // request at some point in the future
                    EventQueue eventQueue = EventQueue.getInstance(context);
                    eventQueue.clearLastSentItemsFromQueue();
                    EventQueue.getInstance(context).saveQueue(context);
                } else if (code == 400) {
                    // Bad Request 400
                    // The server could not process the request.
                    EventQueue eventQueue = EventQueue.getInstance(context);
                    eventQueue.clearLastSentItemsFromQueue();
                    EventQueue.getInstance(context).saveQueue(context);
                } else if (code == 500) {
                    // Server Error 500
                    // There was some server error, and the request was not processed fully.
                } else if (code == 403){
                    handleForbidden(context);
                } else if (code != 200) {
                    throw new HttpResponseException(code, responseMessage);
                }

                Map<String, List<String>> headerFields = null;

                // Header logging is best effort, and any failure here is ignored so the body is
                // still read.
                try {
                    List<String> headerStrings = new ArrayList();
                    headerFields = connection.getHeaderFields();

                    Iterator localIterator = headerFields.entrySet().iterator();
                    while (localIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) localIterator.next();
                        Iterator locIterator = ((List) entry.getValue()).iterator();
                        while (locIterator.hasNext()) {
                            String str = (String) locIterator.next();
                            // The status line comes back with a null key, so it is logged without
                            // a "key:" prefix.
                            if (entry.getKey() != null) {
                                str = (String)entry.getKey() + ":" + str;
                            }
                            headerStrings.add(str);
                        }
                    }

                    BralatroTools.log("com.bralatro.tools.HttpTools", headerStrings);
                } catch (Exception e) {}

                String encoding = connection.getHeaderField("Content-Encoding");
                boolean isGzipped = (encoding != null) && (encoding.equalsIgnoreCase("gzip"));
                if (isGzipped) {
                    BralatroTools.log("com.bralatro.tools.HttpTools", "Content-Encoding: gzip");
                    InputStream inputStream = new GZIPInputStream(connection.getInputStream());
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    int nRead;
                    byte[] data = new byte[8096];
                    while ((nRead = inputStream.read(data)) != -1) {
                        buffer.write(data, 0, nRead);
                    }
                    inputStream.close();
                    dataString = buffer.toString("UTF-8");
                } else {
                    InputStream inputStream = connection.getInputStream();
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    // When there is no stream, the result is an empty string rather than null.
                    if (inputStream != null) {
                        int nRead;
                        byte[] data = new byte[8096];
                        while ((nRead = inputStream.read(data)) != -1) {
                            buffer.write(data, 0, nRead);
                        }
                        inputStream.close();
                    }
                    dataString = buffer.toString("UTF-8");
                }
            } catch (SocketTimeoutException e) {
                throw e;
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                throw e;
            } finally {
                // Cleanup errors are swallowed so they never replace the exception or return value
                // from the try block.
                try {
                    if (thread!=null) {
                        thread.cancel();
                        thread.interrupt();
                    }

                    if (connection!=null) {
                        connection.disconnect();
                        connection = null;
                    }
                } catch (Exception e) {
                    // We don't care
                }
            }
		} else {
			// A null body fails before any connection is opened.
			throw new NullPointerException("Data is null.");
		}

		return dataString;
	}

	/**
	 * Uses a 30000 ms connect timeout and a 15000 ms read timeout.
	 */
	public static final byte[] getDataArray(Context context, String urlString, BralatroMobileCountryNetworkCodeString mmcn) throws PackageManager.NameNotFoundException, IOException {
		return getDataArray(context, urlString, mmcn, 30000, 15000);
	}
	
	public static final byte[] getDataArray(Context context, String urlString, BralatroMobileCountryNetworkCodeString mmcn, int connectTimeout, int readTimeout) throws PackageManager.NameNotFoundException, IOException {
		byte[] dataArray = null;
		
		HttpURLConnection connection = null;
        HttpInterruptThread thread = null;

		try {

            BralatroTools.log("com.bralatro.tools.HttpTools", "GET " + urlString + " (connectTimeout="+connectTimeout+" readTimeout="+readTimeout+")");

			URL url = overridden(new URL(urlString));
			connection = (HttpURLConnection) url.openConnection();

            // The watchdog limit is derived from the two socket timeouts plus a 5000 ms margin.
            // With the defaults, 30000 + 15000 + 5000 = 50000 ms, the same limit postBytes uses.
            thread = new HttpInterruptThread(connection, connectTimeout + readTimeout + 5000);
            thread.start();

			PackageInfo packageInfo = null;
			String hostingAppVersion = null;

			// This looks up the hosting app's own package. It throws NameNotFoundException, which
			// is declared to callers.
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			hostingAppVersion = packageInfo.versionName;

			connection.setConnectTimeout(connectTimeout);
			connection.setReadTimeout(readTimeout);

            connection.setDoOutput(false);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // Setting Accept-Encoding by hand means the platform does not decompress
            // transparently. The body is decoded below whenever the response says gzip.
            connection.setRequestProperty("Accept-Encoding", "gzip");
            connection.setRequestProperty("Cache-Control", "no-cache");
            connection.setRequestProperty("Pragma", "no-cache");
            connection.setRequestMethod("GET");
			connection.setRequestProperty("Accept", "application/xml");

            //Custom client headers
            connection.setRequestProperty("Met-Client-Operator-ID", String.valueOf(MccServiceSettings.INSTANCE.getAppOperator()));

            String hostingAppId = context.getApplicationContext().getPackageName();
            if (hostingAppId != null) {
                connection.setRequestProperty("Met-Client-Hosting-App-ID", hostingAppId);
            }

            connection.setRequestProperty("Met-Client-Installation-ID", MccServiceSettings.getUniqueInstallationId(context));
            connection.setRequestProperty("Met-Client-MSISDN", MccServiceSettings.getMsisdn(context));
            connection.setRequestProperty("Met-Client-OS-Platform", "android");
            connection.setRequestProperty("Met-Client-OS-Version", Build.VERSION.RELEASE);
			connection.setRequestProperty("Met-Client-AppType", MccServiceSettings.getAppType());
            connection.setRequestProperty("Met-Client-App-Version", MccServiceSettings.getAptusVersion());
			connection.setRequestProperty("Met-Client-Hosting-App-Version", hostingAppVersion);
            connection.setRequestProperty("Met-Client-Handset-Model", Build.MODEL);
            connection.setRequestProperty("Met-Client-Handset-Manufacturer", Build.MANUFACTURER);

            int mcc = 0;
            int mnc = 0;
            if (mmcn != null) {
                // mmcn must hold numeric codes, or NumberFormatException aborts the request. A
                // null mmcn sends 0 and 0.
                mcc = Integer.parseInt(mmcn.getMcc());
                mnc = Integer.parseInt(mmcn.getMnc());
            }
            connection.setRequestProperty("Met-Client-SIM-MCC", String.valueOf(mcc));
            connection.setRequestProperty("Met-Client-SIM-MNC", String.valueOf(mnc));
            connection.setRequestProperty("Met-Client-SIM-Serial", BralatroTools.getSimSerialNumber(context));

            // Add location if available.
            LocationTracker locationListener = NetworkStateRepository.Factory.getInstance(context, SimIdentifier.PRIMARY).getLocationSource();
            ClientEvent locationData = null;
            try {
                Location lastLocation = locationListener.getBestLastLocation();
                if (lastLocation != null) {
                    locationData = locationListener.toLocationData(lastLocation);
                }
            } catch (Exception e){ }
            if(locationData!=null){
                if(locationData.getLatitude()!=null &&
                        locationData.getLongitude()!=null) {
                    connection.setRequestProperty("Met-Client-Latitude", String.valueOf(locationData.getLatitude()));
                    connection.setRequestProperty("Met-Client-Longitude", String.valueOf(locationData.getLongitude()));
                }
            }

            // getRequestProperties throws IllegalStateException once connected, so this logging
            // must stay before connect().
            Map<String, List<String>> requestprops = connection.getRequestProperties();
            for(Object prop : requestprops.keySet()){
                BralatroLogger.getInstance().log("HTTPTools header requests", prop + ": " + requestprops.get(prop));
            }


            connection.connect();

			int responseCode = connection.getResponseCode();
            String responseMessage = connection.getResponseMessage();

			// Unlike postBytes there is no 202 branch, so a 202 response throws
			// HttpResponseException. For 400, 403 and 500, the queue work runs first, then
			// getInputStream below throws IOException.
			if (responseCode == 200) {
				// OK 200
				// The server request was received and processed successfully
				EventQueue eventQueue = EventQueue.getInstance(context);
				eventQueue.clearLastSentItemsFromQueue();
				EventQueue.getInstance(context).saveQueue(context);
			} else if (responseCode == 400) {
				// Bad Request 400
				// The server could not process the request.
				EventQueue eventQueue = EventQueue.getInstance(context);
				eventQueue.clearLastSentItemsFromQueue();
				EventQueue.getInstance(context).saveQueue(context);
			} else if (responseCode == 500) {
				// Server Error 500
				// There was some server error, and the request was not processed fully.
			} else if (responseCode == 403){
                handleForbidden(context);
            } else if (responseCode != 200) {
                throw new HttpResponseException(responseCode, responseMessage);
            }
			
			Map<String, List<String>> headerFields = null;
			
			try {
				List<String> headerStrings = new ArrayList();
				headerFields = connection.getHeaderFields();
				
				Iterator localIterator = headerFields.entrySet().iterator();
				while (localIterator.hasNext()) {
					Map.Entry entry = (Map.Entry) localIterator.next();
					Iterator locIterator = ((List) entry.getValue()).iterator();
					while (locIterator.hasNext()) {
						String str = (String) locIterator.next();
						if (entry.getKey() != null) {
							str = (String)entry.getKey() + ":" + str;
						}
						headerStrings.add(str);
					}
				}
				
				BralatroTools.log("com.bralatro.tools.HttpTools", headerStrings);
			} catch (Exception e) {}
			
			String encoding = connection.getHeaderField("Content-Encoding");

			boolean isGzipped = (encoding != null) && (encoding.equalsIgnoreCase("gzip"));
			if (isGzipped) {
				BralatroTools.log("com.bralatro.tools.HttpTools", "Content-Encoding: gzip");
				
				InputStream inputStream = new GZIPInputStream(connection.getInputStream());
				
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				
				int nRead;
			  byte[] data = new byte[8096];
			  while ((nRead = inputStream.read(data)) != -1) {
			    buffer.write(data, 0, nRead);
			  }
			  inputStream.close();
			  
			  dataArray = buffer.toByteArray();
			} else {
				InputStream inputStream = connection.getInputStream();
			  ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			  
			  // When there is no stream, the result is an empty array, so this method never
			  // returns null.
			  if (inputStream != null) {
			    int nRead;
			    byte[] data = new byte[8096];
			    while ((nRead = inputStream.read(data)) != -1) {
			      buffer.write(data, 0, nRead);
			    }
			    inputStream.close();
			  }
			  
			  dataArray = buffer.toByteArray();
			}
		} catch (SocketTimeoutException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw e;
        } finally {
            try {
                if (thread!=null) {
                    thread.cancel();
                    thread.interrupt();
                }

                if (connection!=null) {
                    connection.disconnect();
                    connection = null;
                }
            } catch (Exception e) {
                // We don't care
            }
        }
		
		return dataArray;
	}

    /**
     * Order matters here. The unsent batch is dropped and saved, remote settings are reset, and
     * the time of the 403 is recorded, all before the service is restarted. apply() writes
     * asynchronously.
     */
    public static void handleForbidden(Context context) {
        EventQueue eventQueue = EventQueue.getInstance(context);
        eventQueue.clearLastSentItemsFromQueue();
        EventQueue.getInstance(context).saveQueue(context);

        MccServiceRemoteSettings.reset(context);
        SharedPreferences.Editor editor = context.getSharedPreferences("com.bralatro.mcc.sdk.SHARED_PREFERNCES", Context.MODE_PRIVATE).edit();
        editor.putLong("last_forbidden_request_time", TimeOffsetManager.getCorrectedTimeMillis());
        editor.apply();

        BralatroLogger.getInstance().log("HttpTools", "HTTP 403 Response - clearing queue and resetting profile settings");

        // Stopping and then starting makes MccService come up again with the reset settings.
        context.stopService(new Intent(context, MccService.class));
        context.startService(new Intent(context, MccService.class));
    }

    /**
     * Decodes the body as UTF-8. getDataArray returns an array or throws, so dataArray is never
     * null here.
     */
    public static final String getData(Context context, String urlString, BralatroMobileCountryNetworkCodeString mmcn) throws PackageManager.NameNotFoundException, IOException {
		String dataString = null;
		
		byte[] dataArray = getDataArray(context, urlString, mmcn);
		
		dataString = new String(dataArray, "UTF-8");
		
		return dataString;
	}

	public static final String postData(Context context, String urlString, BralatroMobileCountryNetworkCodeString mmcn, byte[] dataArray, String contentType, boolean gzipped) {
		try {
	        // Big-data mode overrides whatever content type the caller passed.
	        if (MccServiceSettings.INSTANCE.isBigData()) {
	            contentType = "application/avro+binary";
	        }

			if (dataArray!=null) {
				if (gzipped) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					GZIPOutputStream gzipOut = null;
					try {
						// The gzip trailer is written only on close. The finally block closes the
						// stream before toByteArray runs below, so the compressed bytes are
						// complete.
						gzipOut = new GZIPOutputStream(baos);
						gzipOut.write(dataArray);
					} finally {
						try {
							if (gzipOut != null) {
								gzipOut.close();
							}
						} catch (IOException e) {
						}
					}
					return postBytes(context, urlString, mmcn, baos.toByteArray(), contentType, true);
				} else {
					return postBytes(context, urlString, mmcn, dataArray, contentType, false);
				}
			} else {
				throw new NullPointerException("Data is null.");
			}
		} catch (IOException e) {
			// Checked IOExceptions, including SocketTimeoutException, escape from postData
			// undeclared, so callers must catch them by type at runtime.
			throw rethrowUnchecked(e);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
