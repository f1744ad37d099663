/*
 * Bare data holder for one video search hit: id, type codes, title, image and video urls, duration
 * and play count.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;

public class SearchVideoResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int duration;
    public long id;
    public String imgUrl;
    public int playCount;
    public int stype;
    public String title;
    public int type;
    public String videoUrl;
}
