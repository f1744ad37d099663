/*
 * Holds one page of DailiSignVo entries together with a Page paging block and a long timestamp.
 */
package com.meituan.movie.model.datarequest.movie;

import com.meituan.movie.model.datarequest.movie.bean.Page;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class DailiSignResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Page paging;
    public long timestamp;
    public List<DailiSignVo> data;
}
