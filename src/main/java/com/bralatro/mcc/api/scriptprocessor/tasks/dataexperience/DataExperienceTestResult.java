/*
 * Carries the combined outcome of the download, upload and ping measurements as public fields. A
 * time or figure of -1 means it was not measured, and an error code of 0 means no error. The
 * download thread fills the download fields through the setters, and setPingValues derives
 * latency, jitter and packet loss from accumulated ping sums. toString renders all fields except
 * the URLs, one per line.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.dataexperience;

import com.bralatro.mcc.api.scriptprocessor.tasks.TestResult;

public final class DataExperienceTestResult extends TestResult {

    /**
     * Download timings in milliseconds. The setup time comes from the connect times, and each size
     * time is measured from the start of the body read.
     */
    public long downloadSetupTime = -1L;
    public long download50KbTime = -1L;
    public long download100KbTime = -1L;
    public long download250KbTime = -1L;
    public long download500KbTime = -1L;
    public long download1MbTime = -1L;
    public long download2MbTime = -1L;
    public long download4MbTime = -1L;
    public long download8MbTime = -1L;
    public long download16MbTime = -1L;
    public long downloadDnsTime = -1L;
    /**
     * DataExperienceDownloadThread sets 1 for an unsuccessful HTTP status, 2 for a malformed URL,
     * an I/O failure or a timeout, 3 for any other exception, 4 for a socket timeout without
     * "timeout" in its message, 6 for no network, or a positive DNS error code.
     */
    public int downloadErrorCode = 0;

    public String downloadUrl = null;


    /**
     * Upload milestones cover fewer sizes than the download ones: there are no 100 KB, 8 MB or 16
     * MB entries.
     */
    public long upload50KbTime = -1L;
    public long upload250KbTime = -1L;
    public long upload500KbTime = -1L;
    public long upload1MbTime = -1L;
    public long upload2MbTime = -1L;
    public long upload4MbTime = -1L;
    public long uploadDnsTime = -1L;
    public int uploadErrorCode = 0;
    public String uploadUrl = null;


    public long pingLatency = -1L;
    public long pingJitter = -1L;
    /**
     * Whole-number percentage of lost pings; stays -1 until setPingValues runs with a nonzero
     * sendCount.
     */
    public int pingPacketLoss = -1;
    public int pingErrorCode = 0;
    public long pingDnsTime = -1L;
    public String pingUrl = null;

    /**
     * When sendCount is 0, latency, jitter and packet loss keep their previous values, but
     * pingDnsTime is still stored.
     */
    public final void setPingValues(int sendCount, int lost, int sum, double sqrSum, long dnsTime) {
        if (sendCount != 0)
            pingPacketLoss = lost * 100 / sendCount;

        if (sendCount != 0)
            pingJitter = (long) (Math.sqrt(sendCount * sqrSum - sum * sum) * (1 /
                    (double) sendCount));

        if (sendCount != 0)
            pingLatency = (long) (0.5 * sum / sendCount);

        pingDnsTime = dnsTime;
    }

    @Override
    public String toString() {
        // Time values carry an "ms" suffix, the setup time and error codes carry no unit, and
        // packet loss is shown as a percentage.
        StringBuilder string = new StringBuilder();

        string.append("Download setup time: ").append(downloadSetupTime).append("\n");
        string.append("Download time for 50Kb: ").append(download50KbTime).append("ms\n");
        string.append("Download time for 100Kb: ").append(download100KbTime).append("ms\n");
        string.append("Download time for 250Kb: ").append(download250KbTime).append("ms\n");
        string.append("Download time for 500Kb: ").append(download500KbTime).append("ms\n");
        string.append("Download time for 1Mb: ").append(download1MbTime).append("ms\n");
        string.append("Download time for 2Mb: ").append(download2MbTime).append("ms\n");
        string.append("Download time for 4Mb: ").append(download4MbTime).append("ms\n");
        string.append("Download time for 8Mb: ").append(download8MbTime).append("ms\n");
        string.append("Download time for 16Mb: ").append(download16MbTime).append("ms\n");
        string.append("Download DNS time: ").append(downloadDnsTime).append("ms\n");
        string.append("Download error: ").append(downloadErrorCode).append("\n");
        string.append("Upload time for 50Kb: ").append(upload50KbTime).append("ms\n");
        string.append("Upload time for 250Kb: ").append(upload250KbTime).append("ms\n");
        string.append("Upload time for 500Kb: ").append(upload500KbTime).append("ms\n");
        string.append("Upload time for 1Mb: ").append(upload1MbTime).append("ms\n");
        string.append("Upload time for 2Mb: ").append(upload2MbTime).append("ms\n");
        string.append("Upload time for 4Mb: ").append(upload4MbTime).append("ms\n");
        string.append("Upload DNS time: ").append(uploadDnsTime).append("ms\n");
        string.append("Upload error: ").append(uploadErrorCode).append("\n");
        string.append("Latency: ").append(pingLatency).append("ms\n");
        string.append("Jitter: ").append(pingJitter).append("ms\n");
        string.append("Ping DNS time: ").append(pingDnsTime).append("ms\n");
        string.append("Packet loss: ").append(pingPacketLoss).append("% of packets\n");
        string.append("Ping error: ").append(pingErrorCode).append("\n");


        return string.toString();
    }

    /**
     * Plain accessors with no checks. Setting a value does not change any other field.
     */
    public final long getDownload100KbTime() {
        return download100KbTime;
    }

    public final long getDownload16MbTime() {
        return download16MbTime;
    }

    public final long getDownload1MbTime() {
        return download1MbTime;
    }

    public final long getDownload250KbTime() {
        return download250KbTime;
    }

    public final long getDownload2MbTime() {
        return download2MbTime;
    }

    public final long getDownload4MbTime() {
        return download4MbTime;
    }

    public final long getDownload500KbTime() {
        return download500KbTime;
    }

    public final long getDownload50KbTime() {
        return download50KbTime;
    }

    public final long getDownload8MbTime() {
        return download8MbTime;
    }

    public final long getDownloadDnsTime() {
        return downloadDnsTime;
    }

    public final int getDownloadErrorCode() {
        return downloadErrorCode;
    }

    public final long getDownloadSetupTime() {
        return downloadSetupTime;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }

    public final long getPingDnsTime() {
        return pingDnsTime;
    }

    public final int getPingErrorCode() {
        return pingErrorCode;
    }

    public final long getPingJitter() {
        return pingJitter;
    }

    public final long getPingLatency() {
        return pingLatency;
    }

    public final int getPingPacketLoss() {
        return pingPacketLoss;
    }

    public final String getPingUrl() {
        return pingUrl;
    }

    public final long getUpload1MbTime() {
        return upload1MbTime;
    }

    public final long getUpload250KbTime() {
        return upload250KbTime;
    }

    public final long getUpload2MbTime() {
        return upload2MbTime;
    }

    public final long getUpload4MbTime() {
        return upload4MbTime;
    }

    public final long getUpload500KbTime() {
        return upload500KbTime;
    }

    public final long getUpload50KbTime() {
        return upload50KbTime;
    }

    public final long getUploadDnsTime() {
        return uploadDnsTime;
    }

    public final int getUploadErrorCode() {
        return uploadErrorCode;
    }

    public final String getUploadUrl() {
        return uploadUrl;
    }

    public final void setDownload100KbTime(long download100KbTime) {
        this.download100KbTime = download100KbTime;
    }

    public final void setDownload16MbTime(long download16MbTime) {
        this.download16MbTime = download16MbTime;
    }

    public final void setDownload1MbTime(long download1MbTime) {
        this.download1MbTime = download1MbTime;
    }

    public final void setDownload250KbTime(long download250KbTime) {
        this.download250KbTime = download250KbTime;
    }

    public final void setDownload2MbTime(long download2MbTime) {
        this.download2MbTime = download2MbTime;
    }

    public final void setDownload4MbTime(long download4MbTime) {
        this.download4MbTime = download4MbTime;
    }

    public final void setDownload500KbTime(long download500KbTime) {
        this.download500KbTime = download500KbTime;
    }

    public final void setDownload50KbTime(long download50KbTime) {
        this.download50KbTime = download50KbTime;
    }

    public final void setDownload8MbTime(long download8MbTime) {
        this.download8MbTime = download8MbTime;
    }

    public final void setDownloadDnsTime(long downloadDnsTime) {
        this.downloadDnsTime = downloadDnsTime;
    }

    public final void setDownloadErrorCode(int downloadErrorCode) {
        this.downloadErrorCode = downloadErrorCode;
    }

    public final void setDownloadSetupTime(long downloadSetupTime) {
        this.downloadSetupTime = downloadSetupTime;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final void setPingDnsTime(long pingDnsTime) {
        this.pingDnsTime = pingDnsTime;
    }

    public final void setPingErrorCode(int pingErrorCode) {
        this.pingErrorCode = pingErrorCode;
    }

    public final void setPingJitter(long pingJitter) {
        this.pingJitter = pingJitter;
    }

    public final void setPingLatency(long pingLatency) {
        this.pingLatency = pingLatency;
    }

    public final void setPingPacketLoss(int pingPacketLoss) {
        this.pingPacketLoss = pingPacketLoss;
    }

    public final void setPingUrl(String pingUrl) {
        this.pingUrl = pingUrl;
    }

    public final void setUpload1MbTime(long upload1MbTime) {
        this.upload1MbTime = upload1MbTime;
    }

    public final void setUpload250KbTime(long upload250KbTime) {
        this.upload250KbTime = upload250KbTime;
    }

    public final void setUpload2MbTime(long upload2MbTime) {
        this.upload2MbTime = upload2MbTime;
    }

    public final void setUpload4MbTime(long upload4MbTime) {
        this.upload4MbTime = upload4MbTime;
    }

    public final void setUpload500KbTime(long upload500KbTime) {
        this.upload500KbTime = upload500KbTime;
    }

    public final void setUpload50KbTime(long upload50KbTime) {
        this.upload50KbTime = upload50KbTime;
    }

    public final void setUploadDnsTime(long uploadDnsTime) {
        this.uploadDnsTime = uploadDnsTime;
    }

    public final void setUploadErrorCode(int uploadErrorCode) {
        this.uploadErrorCode = uploadErrorCode;
    }

    public final void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

}
