/*
 * Plain holder of online playback strings for a movie: link, vid and encryption.
 */
package com.meituan.movie.model.rxrequest.bean.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

public class MovieOnlinePlayInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String encryption;
    public String link;
    public String vid;
}
