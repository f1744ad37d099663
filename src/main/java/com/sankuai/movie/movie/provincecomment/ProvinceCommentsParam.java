/*
 * Plain mutable holder pairing a movie id with a user id, with no behavior.
 */
package com.sankuai.movie.movie.provincecomment;

import com.meituan.robust.ChangeQuickRedirect;

public class ProvinceCommentsParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;
    public long userId;
}
