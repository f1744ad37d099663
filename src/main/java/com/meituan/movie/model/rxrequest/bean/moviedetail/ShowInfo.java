/*
 * JSON bean holding three strings, loc, pubDesc and pubType, with no behavior of its own.
 */
package com.meituan.movie.model.rxrequest.bean.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.JsonBean;

@JsonBean
public class ShowInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String loc;
    public String pubDesc;
    public String pubType;
}
