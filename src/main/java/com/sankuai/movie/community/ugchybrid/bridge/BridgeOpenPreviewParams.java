package com.sankuai.movie.community.ugchybrid.bridge;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class BridgeOpenPreviewParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<String> images;
    public int index;
    public PhotoPreviewLogMge logMge;
    public PhotoPreviewShareInfo shareInfo;

    public static class PhotoPreviewLogMge {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long id;
        public int type;
    }

    public static class PhotoPreviewShareInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String link;
        public String shareText;
        public String title;
    }
}
