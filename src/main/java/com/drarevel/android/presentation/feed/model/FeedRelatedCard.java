/*
 * Plain holder for a related card's values; it has no methods, so callers set and read the public
 * fields directly.
 */
package com.drarevel.android.presentation.feed.model;

import com.drarevel.rest.model.community.AD;
import com.meituan.robust.ChangeQuickRedirect;

public class FeedRelatedCard {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int channel;
    public int feedId;
    public int type;
    public AD ad;
    public String img;
    public String name;
    public long productId;
    public String url;
    public boolean upShow;
}
