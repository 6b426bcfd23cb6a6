/*
 * An immutable record of one virtual video download, filled once in the constructor and turned
 * into JSON by toJson.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.videodownload;

import org.json.JSONException;
import org.json.JSONObject;

/** What one virtual video download (one resolution) measured. */
public class VirtualVideoDownloadTestResult {
    public final int resolution;
    public final String url;
    public final long duration;
    public final long avgSpeed;
    public final long maxSpeed;
    public final int size;
    public final long threadNumber;

    public VirtualVideoDownloadTestResult(int resolution, String url, long duration, long avgSpeed, long maxSpeed, int size, long threadNumber) {
        this.resolution = resolution;
        this.url = url;
        this.duration = duration;
        this.avgSpeed = avgSpeed;
        this.maxSpeed = maxSpeed;
        this.size = size;
        this.threadNumber = threadNumber;
    }

    /**
     * Builds a new object on every call, with snake_case keys: avgSpeed becomes avg_speed,
     * maxSpeed becomes max_speed and threadNumber becomes thread_number, while the other names
     * stay as they are.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("resolution", resolution);
        json.put("url", url);
        json.put("duration", duration);
        json.put("avg_speed", avgSpeed);
        json.put("max_speed", maxSpeed);
        json.put("size", size);
        json.put("thread_number", threadNumber);
        return json;
    }
}
