/*
 * Holds one video streaming session's measurements as nullable boxed fields, each with a plain
 * getter and setter, and renders them as a multi-line labelled report through toString. Every
 * field starts as null, meaning not yet set, and stays null until its setter is called. toString
 * reads the fields in a fixed grouped order, with a blank line between groups: session, media,
 * video, audio, initial buffering, playback, playback buffering, seek buffering, pauses and close
 * reason. It also turns the coded sequencePosition and closeReason values into readable labels. No
 * method depends on another having been called first.
 */
package com.bralatro.mcc.api.videostreammonitoring;

import androidx.annotation.Keep;

/**
 * Keep tells code shrinkers to leave this class and its members in place under their own names.
 */
@Keep
public final class VideoStreamingSessionResult {

    //session info
    private String sessionUid = null;
    /**
     * Boxed types rather than primitives let each measurement be absent; an absent value prints as
     * the text null in toString, because string concatenation renders a null reference that way.
     */
    private Integer sequenceNumber = null;
    private Integer sequenceDuration = null;
    /**
     * toString labels 1 as start, 2 as during and 3 as end of a sequence; any other value,
     * including null, yields no line at all.
     */
    private Byte sequencePosition = null;
    /**
     * toString describes mediaType as 1 audio, 2 video and 3 audio and video, and mediaStreamType
     * as 1 on demand and 2 live; the raw number is printed whatever it is.
     */
    private Byte mediaType = null;
    private Byte mediaStreamType = null;
    private Integer mediaDuration = null;
    private Integer videoWidth = null;
    private Integer videoHeight = null;
    private Short videoFramerate = null;
    private Integer videoBitrate = null;
    private Integer audioSamplingRate = null;
    private Short audioNumOfChannels = null;
    private Integer audioBitrate = null;
    private Integer initBufferTime = null;
    private Integer initBufferSize = null;
    private Integer playbackPosition = null;
    private Integer averageBitrate = null;
    private Short playbackBufferCount = null;
    private Integer playbackBufferTime = null;
    private Integer playbackBufferSize = null;
    private Short seekBufferCount = null;
    private Integer seekBufferTime = null;
    private Integer seekBufferSize = null;
    private Integer pauseCount = null;
    private Integer pauseTime = null;
    private Integer seekCount = null;
    /**
     * The closeReason codes that toString labels are -1 none, 1 quit, 2 EOC, 3 data timeout and 4
     * other.
     */
    private Integer closeReason = null;

    @Override
    public String toString(){
        String val="";
        val+="--Results--\n";

        // The left operand is already a String, so '\n' is appended as a newline character, not as
        // its numeric char value.
        val+=" sessionID:            "+sessionUid+'\n';
        val+=" sequenceNumber:       "+sequenceNumber+'\n';
        val+=" sequenceDuration:     "+sequenceDuration+'\n';

        // The null test must come first, because comparing a null Byte with 1 would unbox it and
        // throw NullPointerException. Only 1, 2 and 3 produce a line, so for any other value the
        // report goes from sequenceDuration straight to the blank line.
        if(sequencePosition!=null && sequencePosition==1)
            val+=" sequencePosition:    "+sequencePosition+" SEQUENCE_POSITION_START\n";
        else if(sequencePosition!=null && sequencePosition==2)
            val+=" sequencePosition:    "+sequencePosition+" SEQUENCE_POSITION_DURING\n";
        else if(sequencePosition!=null && sequencePosition==3)
            val+=" sequencePosition:    "+sequencePosition+" SEQUENCE_POSITION_END\n";

        val += '\n';

        // Unlike the other groups, the media type lines print a hint of the expected codes after
        // the value, e.g. mediaType 3 prints "3 possible vals: 1-audio 2-video 3-audio&video".
        val+=" media_type            "+mediaType+" possible vals: 1-audio 2-video 3-audio&video\n";
        val += " media_stream_type     "+mediaStreamType+" possible vals: 1-OnDemand 2-Live\n";
        val+=" media_duration:       "+mediaDuration+'\n';

        val += '\n';

        val+=" video_width:          "+videoWidth+'\n';
        val+=" video_height:         "+videoHeight+'\n';
        val+=" video_framerate:      "+videoFramerate+'\n';
        val+=" video_bitrate:        "+videoBitrate+'\n';

        val += '\n';

        val+=" audio_sampling_rate:  "+audioSamplingRate+'\n';
        val+=" audio_num_of_channels:"+audioNumOfChannels+'\n';
        val+=" audio_bitrate:        "+audioBitrate+'\n';

        val += '\n';

        // These lines, like the playback and seek buffer groups below, have no leading space and
        // no colon, so their labels line up differently from the other groups.
        val+= "init_buffer_time      "+initBufferTime+'\n';
        val+= "init_buffer_size      " +initBufferSize+'\n';

        val += '\n';

        val+=" playback_position:   "+playbackPosition+'\n';
        val+=" average_bitrate:     "+averageBitrate+'\n';

        val += '\n';

        val+="playback_buffer_count "+playbackBufferCount+'\n';
        val+="playback_buffer_time  "+playbackBufferTime+'\n';
        val+="playback_buffer_size  "+playbackBufferSize+'\n';

        val += '\n';

        val+="seek_buffer_count     "+seekBufferCount+'\n';
        val+="seek_buffer_time      "+seekBufferTime+'\n';
        val+="seek_buffer_size      "+seekBufferSize+'\n';

        val += '\n';

        val+=" pause_count:         "+pauseCount+'\n';
        val+=" pause_time:          "+pauseTime+'\n';
        val+=" seek_count:          "+seekCount+'\n';

        val += '\n';

        // description stays empty unless closeReason is -1 or 1 to 4. For example, 2 gives "2
        // PLAYER_CLOSE_REASON_EOC", while 7 or null prints just the number or null. The null
        // checks guard against unboxing a null Integer, as above.
        String description="";
        if(closeReason!=null && closeReason==-1)
            description+="  PLAYER_CLOSE_REASON_NONE";
        else if(closeReason!=null && closeReason==1)
            description+="  PLAYER_CLOSE_REASON_QUIT";
        else if(closeReason!=null && closeReason==2)
            description+="  PLAYER_CLOSE_REASON_EOC";
        else if(closeReason!=null && closeReason==3)
            description+="  PLAYER_CLOSE_REASON_DATA_TIMEOUT";
        else if(closeReason!=null && closeReason==4)
            description+="  PLAYER_CLOSE_REASON_OTHER";

        // The report ends with a single hyphen and no trailing newline, so any text appended after
        // it starts on the hyphen's line.
        val+=" close_reason:        "+closeReason+description+'\n'+"-";

        return val;
    }

    /**
     * Each accessor pair stores and returns the boxed value as given, without validation; passing
     * null resets a field to the unset state that toString prints as null.
     */
    public final String getSessionUid() {
        return this.sessionUid;
    }

    public final void setSessionUid(String sessionUid) {
        this.sessionUid = sessionUid;
    }

    public final Integer getSequenceNumber() {
        return this.sequenceNumber;
    }

    public final void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public final Integer getSequenceDuration() {
        return this.sequenceDuration;
    }

    public final void setSequenceDuration(Integer sequenceDuration) {
        this.sequenceDuration = sequenceDuration;
    }

    /**
     * Any Byte is accepted here; for values other than 1, 2 and 3, toString leaves the
     * sequencePosition line out entirely.
     */
    public final Byte getSequencePosition() {
        return this.sequencePosition;
    }

    public final void setSequencePosition(Byte sequencePosition) {
        this.sequencePosition = sequencePosition;
    }

    public final Byte getMediaType() {
        return this.mediaType;
    }

    public final void setMediaType(Byte mediaType) {
        this.mediaType = mediaType;
    }

    public final Byte getMediaStreamType() {
        return this.mediaStreamType;
    }

    public final void setMediaStreamType(Byte mediaStreamType) {
        this.mediaStreamType = mediaStreamType;
    }

    public final Integer getMediaDuration() {
        return this.mediaDuration;
    }

    public final void setMediaDuration(Integer mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public final Integer getVideoWidth() {
        return this.videoWidth;
    }

    public final void setVideoWidth(Integer videoWidth) {
        this.videoWidth = videoWidth;
    }

    public final Integer getVideoHeight() {
        return this.videoHeight;
    }

    public final void setVideoHeight(Integer videoHeight) {
        this.videoHeight = videoHeight;
    }

    public final Short getVideoFramerate() {
        return this.videoFramerate;
    }

    public final void setVideoFramerate(Short videoFramerate) {
        this.videoFramerate = videoFramerate;
    }

    public final Integer getVideoBitrate() {
        return this.videoBitrate;
    }

    public final void setVideoBitrate(Integer videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public final Integer getAudioSamplingRate() {
        return this.audioSamplingRate;
    }

    public final void setAudioSamplingRate(Integer audioSamplingRate) {
        this.audioSamplingRate = audioSamplingRate;
    }

    public final Short getAudioNumOfChannels() {
        return this.audioNumOfChannels;
    }

    public final void setAudioNumOfChannels(Short audioNumOfChannels) {
        this.audioNumOfChannels = audioNumOfChannels;
    }

    public final Integer getAudioBitrate() {
        return this.audioBitrate;
    }

    public final void setAudioBitrate(Integer audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public final Integer getInitBufferTime() {
        return this.initBufferTime;
    }

    public final void setInitBufferTime(Integer initBufferTime) {
        this.initBufferTime = initBufferTime;
    }

    public final Integer getInitBufferSize() {
        return this.initBufferSize;
    }

    public final void setInitBufferSize(Integer initBufferSize) {
        this.initBufferSize = initBufferSize;
    }

    public final Integer getPlaybackPosition() {
        return this.playbackPosition;
    }

    public final void setPlaybackPosition(Integer playbackPosition) {
        this.playbackPosition = playbackPosition;
    }

    public final Integer getAverageBitrate() {
        return this.averageBitrate;
    }

    public final void setAverageBitrate(Integer averageBitrate) {
        this.averageBitrate = averageBitrate;
    }

    public final Short getPlaybackBufferCount() {
        return this.playbackBufferCount;
    }

    public final void setPlaybackBufferCount(Short playbackBufferCount) {
        this.playbackBufferCount = playbackBufferCount;
    }

    public final Integer getPlaybackBufferTime() {
        return this.playbackBufferTime;
    }

    public final void setPlaybackBufferTime(Integer playbackBufferTime) {
        this.playbackBufferTime = playbackBufferTime;
    }

    public final Integer getPlaybackBufferSize() {
        return this.playbackBufferSize;
    }

    public final void setPlaybackBufferSize(Integer playbackBufferSize) {
        this.playbackBufferSize = playbackBufferSize;
    }

    public final Short getSeekBufferCount() {
        return this.seekBufferCount;
    }

    public final void setSeekBufferCount(Short seekBufferCount) {
        this.seekBufferCount = seekBufferCount;
    }

    public final Integer getSeekBufferTime() {
        return this.seekBufferTime;
    }

    public final void setSeekBufferTime(Integer seekBufferTime) {
        this.seekBufferTime = seekBufferTime;
    }

    public final Integer getSeekBufferSize() {
        return this.seekBufferSize;
    }

    public final void setSeekBufferSize(Integer seekBufferSize) {
        this.seekBufferSize = seekBufferSize;
    }

    public final Integer getPauseCount() {
        return this.pauseCount;
    }

    public final void setPauseCount(Integer pauseCount) {
        this.pauseCount = pauseCount;
    }

    public final Integer getPauseTime() {
        return this.pauseTime;
    }

    public final void setPauseTime(Integer pauseTime) {
        this.pauseTime = pauseTime;
    }

    public final Integer getSeekCount() {
        return this.seekCount;
    }

    public final void setSeekCount(Integer seekCount) {
        this.seekCount = seekCount;
    }

    public final Integer getCloseReason() {
        return this.closeReason;
    }

    /**
     * Any Integer is accepted; toString adds a label only for -1 and 1 through 4.
     */
    public final void setCloseReason(Integer closeReason) {
        this.closeReason = closeReason;
    }
}
