/*
 * Serializable holder for the three values that select a trailer list: movie id, video id and
 * subject type. All three are set at construction and remain mutable afterwards.
 */
package com.drarevel.android.domain.trailer.params;

import java.io.Serializable;

/**
 * 预告片列表请求参数：影片、指定的视频与专题类型
 */
public final class TrailerListParams implements Serializable {
    public long movieId;
    public long videoId;
    public int subjectType;

    public TrailerListParams(long movieId, long videoId, int subjectType) {
        this.movieId = movieId;
        this.videoId = videoId;
        this.subjectType = subjectType;
    }
}
