/*
 * Plain holder for an online play entry's link, video id and encryption string, with no logic.
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;

public class MovieOnlinePlayInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String link;
    public String vid;
    public String encryption;
}
