/*
 * Final Feed subtype that adds a topic name, a name and two head image URL fields.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

public final class TopicFeed extends Feed {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String topicName;
    public String name;
    public String headUrl;
    public String headImgUrl;
}
