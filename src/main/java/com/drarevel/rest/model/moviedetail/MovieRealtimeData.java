/*
 * Plain counters for wish, watched and snum values, with no logic.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

public class MovieRealtimeData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int wish;
    public int watched;
    public int snum;
}
