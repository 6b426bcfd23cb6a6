/*
 * Flattens a video streaming session result into a DataCollection event record. It always writes
 * event_type, then writes each non-null session field under a fixed videostream_ key and makes no
 * put call for a null field. It returns the same DataCollection it was given. Before storing, each
 * Number is narrowed to the width of the put method used, so values outside that width wrap around
 * instead of failing.
 */
package com.bralatro.mcc.api.videostreammonitoring;

import androidx.annotation.Keep;

import com.bralatro.mcc.api.types.DataCollection;

public final class VideoStreamSessionExtensionKt {
    @Keep
    public static final DataCollection populateDataCollection(VideoStreamingSessionResult videoStreamingSessionResult, DataCollection dataCollection) {
        // Written first and unconditionally, so a result whose fields are all null still yields a
        // collection holding this key.
        dataCollection.putString("event_type", "videostreamingsession");
        // Each field is read once into a local, so the null test and the put use the same value
        // even if the getter returned something different on a second call.
        String sessionUid = videoStreamingSessionResult.getSessionUid();
        if (sessionUid != null) {
            dataCollection.putString("videostream_session_uid", sessionUid);
        }
        Number sequenceNumber = videoStreamingSessionResult.getSequenceNumber();
        if (sequenceNumber != null) {
            dataCollection.putInt("videostream_sequence_number", sequenceNumber.intValue());
        }
        Number sequenceDuration = videoStreamingSessionResult.getSequenceDuration();
        if (sequenceDuration != null) {
            dataCollection.putInt("videostream_sequence_duation", sequenceDuration.intValue());
        }
        Number sequencePosition = videoStreamingSessionResult.getSequencePosition();
        if (sequencePosition != null) {
            // byteValue keeps only the low 8 bits before the result is widened back to int, so
            // only -128..127 pass unchanged; an Integer 200 is stored as -56. The media type and
            // media stream type below are narrowed the same way.
            dataCollection.putInt("videostream_sequence_position", sequencePosition.byteValue());
        }
        Number mediaType = videoStreamingSessionResult.getMediaType();
        if (mediaType != null) {
            dataCollection.putInt("videostream_media_type", mediaType.byteValue());
        }
        Number mediaStreamType = videoStreamingSessionResult.getMediaStreamType();
        if (mediaStreamType != null) {
            dataCollection.putInt("videostream_media_stream_type", mediaStreamType.byteValue());
        }
        Number mediaDuration = videoStreamingSessionResult.getMediaDuration();
        if (mediaDuration != null) {
            // intValue on a Long keeps the low 32 bits, so a Long of 3000000000 would be stored as
            // -1294967296. Integer values pass through unchanged.
            dataCollection.putInt("videostream_media_duration", mediaDuration.intValue());
        }
        Number videoWidth = videoStreamingSessionResult.getVideoWidth();
        if (videoWidth != null) {
            dataCollection.putInt("videostream_video_width", videoWidth.intValue());
        }
        Number videoHeight = videoStreamingSessionResult.getVideoHeight();
        if (videoHeight != null) {
            dataCollection.putInt("videostream_video_height", videoHeight.intValue());
        }
        Number videoFramerate = videoStreamingSessionResult.getVideoFramerate();
        if (videoFramerate != null) {
            // shortValue narrows to 16 bits, with range -32768..32767, and the result is stored
            // with putShort. The channel count and the playback and seek buffer counts take the
            // same path, so 40000 would become -25536.
            dataCollection.putShort("videostream_video_framerate", videoFramerate.shortValue());
        }
        Number videoBitrate = videoStreamingSessionResult.getVideoBitrate();
        if (videoBitrate != null) {
            dataCollection.putInt("videostream_video_bitrate", videoBitrate.intValue());
        }
        Number audioSamplingRate = videoStreamingSessionResult.getAudioSamplingRate();
        if (audioSamplingRate != null) {
            dataCollection.putInt("videostream_audio_sampling_rate", audioSamplingRate.intValue());
        }
        Number audioNumOfChannels = videoStreamingSessionResult.getAudioNumOfChannels();
        if (audioNumOfChannels != null) {
            dataCollection.putShort("videostream_audio_num_of_channels", audioNumOfChannels.shortValue());
        }
        Number audioBitrate = videoStreamingSessionResult.getAudioBitrate();
        if (audioBitrate != null) {
            dataCollection.putInt("videostream_audio_bitrate", audioBitrate.intValue());
        }
        Number closeReason = videoStreamingSessionResult.getCloseReason();
        if (closeReason != null) {
            // The close reason is stored as its plain int value, with no lookup through Type and
            // no range check.
            dataCollection.putInt("videostream_close_reason", closeReason.intValue());
        }
        Number playbackPosition = videoStreamingSessionResult.getPlaybackPosition();
        if (playbackPosition != null) {
            dataCollection.putInt("videostream_playback_position", playbackPosition.intValue());
        }
        Number averageBitrate = videoStreamingSessionResult.getAverageBitrate();
        if (averageBitrate != null) {
            dataCollection.putInt("videostream_average_bitrate", averageBitrate.intValue());
        }
        Number initBufferTime = videoStreamingSessionResult.getInitBufferTime();
        if (initBufferTime != null) {
            dataCollection.putInt("videostream_init_buffer_time", initBufferTime.intValue());
        }
        Number initBufferSize = videoStreamingSessionResult.getInitBufferSize();
        if (initBufferSize != null) {
            dataCollection.putInt("videostream_init_buffer_size", initBufferSize.intValue());
        }
        Number playbackBufferCount = videoStreamingSessionResult.getPlaybackBufferCount();
        if (playbackBufferCount != null) {
            // Buffer counts go through putShort, while the matching buffer times and sizes go
            // through putInt, so the fields of each group are stored at different widths.
            dataCollection.putShort("videostream_playback_buffer_count", playbackBufferCount.shortValue());
        }
        Number playbackBufferTime = videoStreamingSessionResult.getPlaybackBufferTime();
        if (playbackBufferTime != null) {
            dataCollection.putInt("videostream_playback_buffer_time", playbackBufferTime.intValue());
        }
        Number playbackBufferSize = videoStreamingSessionResult.getPlaybackBufferSize();
        if (playbackBufferSize != null) {
            dataCollection.putInt("videostream_playback_buffer_size", playbackBufferSize.intValue());
        }
        Number seekBufferCount = videoStreamingSessionResult.getSeekBufferCount();
        if (seekBufferCount != null) {
            dataCollection.putShort("videostream_seek_buffer_count", seekBufferCount.shortValue());
        }
        Number seekBufferTime = videoStreamingSessionResult.getSeekBufferTime();
        if (seekBufferTime != null) {
            dataCollection.putInt("videostream_seek_buffer_time", seekBufferTime.intValue());
        }
        Number seekBufferSize = videoStreamingSessionResult.getSeekBufferSize();
        if (seekBufferSize != null) {
            dataCollection.putInt("videostream_seek_buffer_size", seekBufferSize.intValue());
        }
        // Unlike the buffer counts, the pause and seek counts use intValue and putInt, so they
        // keep the full 32-bit range.
        Number pauseCount = videoStreamingSessionResult.getPauseCount();
        if (pauseCount != null) {
            dataCollection.putInt("videostream_pause_count", pauseCount.intValue());
        }
        Number pauseTime = videoStreamingSessionResult.getPauseTime();
        if (pauseTime != null) {
            dataCollection.putInt("videostream_pause_time", pauseTime.intValue());
        }
        Number seekCount = videoStreamingSessionResult.getSeekCount();
        if (seekCount != null) {
            dataCollection.putInt("videostream_seek_count", seekCount.intValue());
        }
        // Returns the argument itself rather than a new collection, so the caller's object already
        // holds every entry written above.
        return dataCollection;
    }
}
