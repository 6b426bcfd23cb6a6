package com.bralatro.mcc.api.scriptprocessor.parser;

public class DataExperienceTest extends BaseTest {

    public String downloadUrl;
    /**
     * Final, so every instance uses 5000 and no setter can change it.
     */
    public final long downloadDurationTime = 5000;
    /**
     * 2 × 1024 × 1024 = 2,097,152 bytes.
     */
    public long maxDownloadSize = 2 * 1024 * 1024; // 2MB
    public String pingUrl;
    public final long pingDurationTime = 5000;
    public String uploadUrl;
    /**
     * 500 × 1024 = 512,000 bytes.
     */
    public long maxUploadSize = 500 * 1024; // 500KB
    public final long uploadDurationTime = 5000;

    public long getDownloadDurationTime() {
        return downloadDurationTime;
    }

    public String getDownloadUrl() {
        if (downloadUrl != null) {
            if (!(downloadUrl.toLowerCase().startsWith("http://") || downloadUrl.toLowerCase().startsWith("https://"))) {
                return "http://"+downloadUrl;
            }
            return downloadUrl;
        }
        return null;
    }

    public long getMaxDownloadSize() {
        return maxDownloadSize;
    }

    public long getMaxUploadSize() {
        return maxUploadSize;
    }

    public long getPingDurationTime() {
        return pingDurationTime;
    }

    public String getPingUrl() {
        if (pingUrl != null) {
            if (!(pingUrl.toLowerCase().startsWith("http://") || pingUrl.toLowerCase().startsWith("https://"))) {
                return "http://"+pingUrl;
            }
            return pingUrl;
        }
        return null;
    }

    public long getUploadDurationTime() {
        return uploadDurationTime;
    }

    public String getUploadUrl() {
        if (uploadUrl != null) {
            if (!(uploadUrl.toLowerCase().startsWith("http://") || uploadUrl.toLowerCase().startsWith("https://"))) {
                return "http://"+uploadUrl;
            }
            return uploadUrl;
        }
        return null;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Example: "1048576" sets 1,048,576; "1MB" resets to 2,097,152 rather than keeping the earlier
     * value; null leaves the field as it is.
     */
    public void setMaxDownloadSize(String maxDownloadSize) {
        if (maxDownloadSize != null) {
            try {
                this.maxDownloadSize = Long.parseLong(maxDownloadSize);
            } catch (Exception e) {
                this.maxDownloadSize = 2 * 1024 * 1024;
            }
        }
    }

    /**
     * Same rule with a default of 512,000: "abc" resets to that default and null keeps the current
     * value.
     */
    public void setMaxUploadSize(String maxUploadSize) {
        if (maxUploadSize != null) {
            try {
                this.maxUploadSize = Long.parseLong(maxUploadSize);
            } catch (Exception e) {
                this.maxUploadSize = 500 * 1024;
            }
        }
    }

    public void setPingUrl(String pingUrl) {
        this.pingUrl = pingUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

}
