/*
 * Result of a video upload: URLs for the file, thumbnail, cover and video, a file id, and a nested
 * VideoInfo with the video's measurements.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 上传视频返回的bean
 */
public class UploadResultModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String url;

    public String thumbnail;

    public String coverUrl;

    public String fileId;

    public String videoUrl;

    public VideoInfo videoInfo;

    /**
     * Width, height, duration, size and bitrate of the uploaded video. It is Serializable so that
     * serializing the outer result, which holds it in a field, does not fail.
     */
    public static class VideoInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int height;

        public float duration;

        public int width;

        public int size;

        public int bitrate;
    }
}
