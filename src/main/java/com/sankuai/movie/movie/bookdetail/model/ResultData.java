package com.sankuai.movie.movie.bookdetail.model;

import com.meituan.robust.ChangeQuickRedirect;

public class ResultData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long id;
}
