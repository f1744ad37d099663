package com.drarevel.android.service.share;

import java.util.Map;

/**
 * 一个分享渠道的分享内容。type 为 1 时分享本地图片 imagePath。
 */
public class ShareInfo {
    public int type;
    public int contentType;
    public String title;
    public String content;
    public String text;
    public String desc;
    public String url;
    public String imageUrl;
    public String imagePath;
    public String miniProgramPath;
    public String pageCid;
    public String shareSource;
    public Map<String, Object> extras;
    public Map<String, Object> params;
}
