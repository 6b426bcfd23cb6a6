package com.bralatro.mcc.api.scriptprocessor.parser;

public class UploadTest extends BaseTest {

    public String url;
    /**
     * 16 × 1024 × 1024 = 16,777,216 bytes.
     */
    public long maxUploadSize = 16 * 1024 * 1024;
    public boolean useMultipleThreads = false;

    public long getMaxUploadSize() {
        return maxUploadSize;
    }

    public String getUrl() {
        if (url != null) {
            if (!(url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"))) {
                return "http://"+url;
            }
            return url;
        }
        return null;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseMultipleThreads(boolean useMultithreads) {
        this.useMultipleThreads = useMultithreads;
    }

    public boolean useMultipleThreads() {
        return useMultipleThreads;
    }
}
