/*
 * Extends the download result with one entry per played video quality, each added through
 * addTestResult. getTestResultsAsJsonArray turns those entries into a JSON array of each entry's
 * toJson output, in the order they were added.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.videodownload;

import com.bralatro.mcc.api.scriptprocessor.tasks.download.DownloadTestResult;

import java.util.ArrayList;

import org.json.JSONArray;

public class VideoDownloadTestResult extends DownloadTestResult {
    public final ArrayList<VirtualVideoDownloadTestResult> testResults = new ArrayList<>();

    public void addTestResult(int resolution, String url, long duration, long avgSpeed, long maxSpeed, int size, long threadNumber) {
        testResults.add(new VirtualVideoDownloadTestResult(resolution, url, duration, avgSpeed, maxSpeed, size, threadNumber));
    }

    public JSONArray getTestResultsAsJsonArray() {
        JSONArray results = new JSONArray();
        // Any exception from toJson ends the loop, and the entries converted before it are still
        // returned.
        try {
            int i = 0;
            while (i < this.testResults.size()) {
                results.put(((VirtualVideoDownloadTestResult) this.testResults.get(i)).toJson());
                i++;
            }
        } catch (Exception exception) {
        }
        return results;
    }
}
