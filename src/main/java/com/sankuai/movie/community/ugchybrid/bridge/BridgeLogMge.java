package com.sankuai.movie.community.ugchybrid.bridge;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;

public class BridgeLogMge {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bid;
    public JsonObject lab;
}
