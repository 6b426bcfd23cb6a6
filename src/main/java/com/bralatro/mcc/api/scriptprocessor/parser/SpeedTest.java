/*
 * Collects settings for a speed test with ping, download and upload parts, each with its own URL,
 * duration and timeout, plus multithreading flags and whether ping runs first. getPingTest,
 * getDownloadTest and getUploadTest copy the current fields into new objects, so later changes
 * here do not affect objects already built. String setters parse through the base helpers, and the
 * flag setters accept 1, true, yes or on in any case, after trimming.
 */
package com.bralatro.mcc.api.scriptprocessor.parser;

public class SpeedTest extends BaseTest {

    public long downloadDuration = 0;
    public long downloadTimeout = 0;
    public String downloadUrl;
    public boolean downloadMultithreaded = false;
    public long pingDuration = 0;
    public long pingTimeout = 0;
    public String pingUrl;
    public long uploadDuration = 0;
    public long uploadTimeout = 0;
    public String uploadUrl;
    public boolean uploadMultithreaded = false;
    public boolean doPingFirst = false;

    public void setDownloadDuration(long downloadDuration) {
        this.downloadDuration = downloadDuration;
    }

    public void setDownloadTimeout(long downloadTimeout) {
        this.downloadTimeout = downloadTimeout;
    }

    public void setPingDuration(long pingDuration) {
        this.pingDuration = pingDuration;
    }

    public void setPingTimeout(long pingTimeout) {
        this.pingTimeout = pingTimeout;
    }

    public void setUploadDuration(long uploadDuration) {
        this.uploadDuration = uploadDuration;
    }

    public void setUploadTimeout(long uploadTimeout) {
        this.uploadTimeout = uploadTimeout;
    }

    /**
     * Shows only the download URL of the three.
     */
    public String toString() {
        return super.toString() + " [download_url="+downloadUrl+"]";
    }

    /**
     * Unparsable or null text gives 0; the same holds for the other String setters below.
     */
    public void setDownloadDuration(String downloadDuration) {
        setDownloadDuration(tryParseLong(downloadDuration));
    }

    public void setDownloadTimeout(String downloadTimeout) {
        setDownloadTimeout(tryParseLong(downloadTimeout));
    }

    public void setPingDuration(String pingDuration) {
        setPingDuration(tryParseLong(pingDuration));
    }

    public void setPingTimeout(String pingTimeout) {
        setPingTimeout(tryParseLong(pingTimeout));
    }

    public void setUploadDuration(String uploadDuration) {
        setUploadDuration(tryParseLong(uploadDuration));
    }

    public void setUploadTimeout(String uploadTimeout) {
        setUploadTimeout(tryParseLong(uploadTimeout));
    }

    public boolean getDoPingFirst() {
        return doPingFirst;
    }

    /**
     * A new object on each call: downloadDuration becomes its duration and downloadTimeout its
     * timeout, while order and label keep their defaults of 0 and null.
     */
    public DownloadTest getDownloadTest() {
        DownloadTest test = new DownloadTest();
        test.setDuration(downloadDuration);
        test.setTimeout(downloadTimeout);
        test.setUrl(downloadUrl);
        test.setUseMultipleThreads(downloadMultithreaded);
        return test;
    }

    /**
     * Same copy as for download, without a multithreading flag because PingTest has none.
     */
    public PingTest getPingTest() {
        PingTest test = new PingTest();
        test.setDuration(pingDuration);
        test.setTimeout(pingTimeout);
        test.setUrl(pingUrl);
        return test;
    }

    /**
     * Copies the upload fields; the upload byte cap keeps UploadTest's own default.
     */
    public UploadTest getUploadTest() {
        UploadTest test = new UploadTest();
        test.setDuration(uploadDuration);
        test.setTimeout(uploadTimeout);
        test.setUrl(uploadUrl);
        test.setUseMultipleThreads(uploadMultithreaded);
        return test;
    }

    /**
     * Reset to false first, so null or unrecognised text such as "no" or "2" gives false, while "
     * TRUE " matches after trimming and lowercasing.
     */
    public void setDoPingFirst(String ping) {
        this.doPingFirst = false;
        if (ping != null) {
            String p = ping.toLowerCase().trim();
            if (p.equals("1") || p.equals("true") || p.equals("yes") || p.equals("on")) {
                this.doPingFirst = true;
            }
        }
    }

    /**
     * Same accepted words as setDoPingFirst; for example "Yes" gives true and null gives false.
     */
    public void setDownloadMultithreaded(String multithreaded) {
        this.downloadMultithreaded = false;
        if (multithreaded != null) {
            String m = multithreaded.toLowerCase().trim();
            if (m.equals("1") || m.equals("true") || m.equals("yes") || m.equals("on")) {
                downloadMultithreaded = true;
            } else {
                downloadMultithreaded = false;
            }
        }
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setPingUrl(String pingUrl) {
        this.pingUrl = pingUrl;
    }

    /**
     * Same rule as setDownloadMultithreaded, applied to the upload flag.
     */
    public void setUploadMultithreaded(String multithreaded) {
        this.uploadMultithreaded = false;
        if (multithreaded != null) {
            String m = multithreaded.toLowerCase().trim();
            if (m.equals("1") || m.equals("true") || m.equals("yes") || m.equals("on")) {
                uploadMultithreaded = true;
            } else {
                uploadMultithreaded = false;
            }
        }
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

}
