/*
 * Plain data holder for a seat animation: a key, creation and expiry times, the decoded GIF Movie
 * and a Bitmap.
 */
package com.meituan.android.movie.tradebase.seat;

import android.graphics.Bitmap;
import android.graphics.Movie;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 动效资源JavaBean
 */
public final class SeatGifResource {
  public static ChangeQuickRedirect changeQuickRedirect;
  public String key;
  public long createdAt;
  public long expiresAt;
  /**
   * GIF对象
   */
  public Movie gifMovie;
  public Bitmap bitmap;
}
