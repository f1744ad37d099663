package com.meituan.android.yoda.util;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Writes the encoder's output into an MP4 file: {@link #setVideoPath} opens the file, the video
 * track is added once its format is known (the muxer starts then), then each encoded frame is
 * written, and {@link #release} closes the file.
 */
public final class MediaUtil {
    private static final String TAG = "MediaUtil";
    private static final MediaUtil DEFAULT = new MediaUtil();

    private MediaMuxer mMuxer;
    private int mVideoTrack = -1;
    private int mAudioTrack = -1;
    private boolean mStarted;

    private MediaUtil() {
    }

    public static MediaUtil getDefault() {
        return DEFAULT;
    }

    public synchronized void setVideoPath(String path) {
        release();
        try {
            mMuxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException | IllegalArgumentException e) {
            MFLog.i(TAG, "setVideoPath failed: " + e.getMessage());
            mMuxer = null;
        }
    }

    public synchronized boolean isAddVideoTrack() {
        return mVideoTrack != -1;
    }

    public synchronized void addTrack(MediaFormat format, boolean isVideo) {
        if (mMuxer == null || mStarted || format == null) {
            return;
        }
        if (isVideo) {
            if (mVideoTrack == -1) {
                mVideoTrack = mMuxer.addTrack(format);
                mMuxer.start();
                mStarted = true;
            }
        } else if (mAudioTrack == -1) {
            mAudioTrack = mMuxer.addTrack(format);
        }
    }

    public synchronized void putStrem(ByteBuffer buffer, MediaCodec.BufferInfo info, boolean isVideo) {
        int track = isVideo ? mVideoTrack : mAudioTrack;
        if (!mStarted || track == -1 || buffer == null || info == null || info.size <= 0) {
            return;
        }
        mMuxer.writeSampleData(track, buffer, info);
    }

    public synchronized void release() {
        if (mMuxer != null) {
            try {
                if (mStarted) {
                    mMuxer.stop();
                }
            } catch (IllegalStateException e) {
                MFLog.i(TAG, "release failed: " + e.getMessage());
            } finally {
                mMuxer.release();
            }
        }
        mMuxer = null;
        mVideoTrack = -1;
        mAudioTrack = -1;
        mStarted = false;
    }
}
