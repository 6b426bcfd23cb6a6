package com.bralatro.mcc.api.scriptprocessor.parser;

public class DownloadTest extends BaseTest {

    public String url;
    public boolean useMultipleThreads = false;

    public String toString() {
        return super.toString() + " [url="+url+"]";
    }

    public String getUrl() {
        if (url != null) {
            // The scheme check ignores case and leaves the stored URL unchanged.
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
