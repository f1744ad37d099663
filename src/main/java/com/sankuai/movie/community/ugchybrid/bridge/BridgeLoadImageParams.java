package com.sankuai.movie.community.ugchybrid.bridge;

import com.meituan.robust.ChangeQuickRedirect;

public class BridgeLoadImageParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int id;
    public String url;
}
