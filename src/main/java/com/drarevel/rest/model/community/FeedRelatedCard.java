/*
 * A card related to a feed item, holding its link, image, channel, score, wish count, display
 * flags, and an optional ad with its request trace id.
 */
package com.drarevel.rest.model.community;

import com.meituan.robust.ChangeQuickRedirect;

public class FeedRelatedCard {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long feedId;
    public String name;
    public String img;
    public String url;
    public int channel;
    public int wishNum;
    public float score;
    public String scoreLabel;
    public int showSt;
    public boolean wished; // 是否想看
    public boolean upShow;
    public int type;
    public long productId;
    public AD ad; // 广告信息
    public String reqTraceId;
}
