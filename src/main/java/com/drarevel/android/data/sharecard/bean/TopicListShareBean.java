/*
 * Holds data for a topic list share card: a movie, a hot-topic list and a WeChat QR code string.
 * TopicHotList carries totals, a photo and the topic items. Each Item has value equality over its
 * id, name, comment count, view count and tag, so items can be compared or used as hash keys. The
 * vote, hotComment and majorComment fields play no part in equality.
 */
package com.drarevel.android.data.sharecard.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Objects;

//分享支持数据类
public class TopicListShareBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieFake movie;
    public TopicHotList topicHotList;
    public String topicWechatQrcode;

    public static class TopicHotList {
        public static ChangeQuickRedirect changeQuickRedirect;

        public long count;
        public long commentCount;
        public String moviePhoto;
        public List<Item> topicList;

        public static class Item {
            public static ChangeQuickRedirect changeQuickRedirect;
            public long topicId;
            public String topicName;
            public long commentCount;
            public TopicShareZipModel.MCVoteInfoModel vote;
            public long viewCount;
            public int tag;
            public TopicDiscussion hotComment;
            public TopicDiscussion majorComment;

            /**
             * Checks run in order: the same reference is equal, and null or another class is not.
             * After that, topicId, topicName, commentCount, viewCount and tag must all match. For
             * example, two items that agree on these five fields but have different hotComment
             * values are equal.
             */
            @Override
            public boolean equals(Object o) {
                Object[] objArr = {o};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16057306)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16057306)).booleanValue();
                } else if (this == o) {
                    return true;
                } else {
                    if (o == null || getClass() != o.getClass()) {
                        return false;
                    }
                    Item item = (Item) o;
                    if (this.topicId != item.topicId) {
                        return false;
                    }
                    if (!this.topicName.equals(item.topicName)) {
                        return false;
                    }
                    if (this.commentCount != item.commentCount) {
                        return false;
                    }
                    if (this.viewCount != item.viewCount) {
                        return false;
                    }
                    return this.tag == item.tag;
                }
            }

            @Override
            public int hashCode() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1172471)) {
                    return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1172471)).intValue();
                }
                // Hashes exactly the fields that equals compares, so equal items get equal hashes,
                // as HashMap and HashSet require.
                return Objects.hash(Long.valueOf(this.topicId), this.topicName, Long.valueOf(this.commentCount), Long.valueOf(this.viewCount), Integer.valueOf(this.tag));
            }
        }
    }
}
