package com.bralatro.mcc.api.scriptprocessor.parser;

public class VideoDownloadTest extends BaseTest {

    public String url;

    public String getUrl() {
        if (url != null) {
            if (!(url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://"))) {
                return "http://"+url;
            }
            return url;
        }
        return null;
    }

    public void setBitrate(String bitrate) {
        tryParseInt(bitrate);
    }

    public void setResolution(String resolution) {
        tryParseInt(resolution);
    }

    /**
     * Stored as given; the scheme is added only when getUrl reads it.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
