/*
 * Builds the page list that a browser group test reports, appending one JSON object per page in
 * load order.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.browsergrouptest;

import com.bralatro.mcc.api.scriptprocessor.tasks.TestResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One entry per page of a browser group test, in the form of the event's browser_test_results. */
public class BrowserGroupTestResult extends TestResult {
    public final JSONArray pages = new JSONArray();

    /**
     * error is derived from the code: "NO_ERROR" gives false, and anything else, such as
     * "NETWORK_TIMEOUT", gives true; times are in ms and dataDownloaded is in bytes.
     */
    public void addPage(String url, String label, long setupTime, long duration, long dataDownloaded, String errorCode) throws JSONException {
        pages.put(new JSONObject()
                .put("url", url)
                .put("label", label)
                .put("setup_time", setupTime)
                .put("duration", duration)
                .put("data_downloaded", dataDownloaded)
                .put("error", !"NO_ERROR".equals(errorCode))
                .put("browser_error_code", errorCode));
    }
}
