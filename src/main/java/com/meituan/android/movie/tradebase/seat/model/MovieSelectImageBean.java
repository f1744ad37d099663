/*
 * Serializable data holding URLs for a select image, a GIF and a voice clip, with the GIF and
 * sound durations in milliseconds.
 */
package com.meituan.android.movie.tradebase.seat.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieSelectImageBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String gifImageUrl;
    public long gifDurationMs;
    public String voiceUrl;
    public long soundDurationMs;
    public String selectImageUrl;
}
