/*
 * Describes a list of hot topics: overall counts, a list of users, a poster image string and the
 * topics themselves as Item entries. Each Item carries topic text, counts, head images, an
 * optional vote and two comments. equals compares only topicId, topicName, commentCount, viewCount
 * and tag, so items that differ only in vote, comments or images are equal. hashCode hashes the
 * same five fields, which keeps equal items consistent in hash-based collections.
 */
package com.drarevel.android.data.mc.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Objects;

public class TopicHotList {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int count;
    public long commentCount;
    public List<User> users;
    public List<Item> topicList;

    /**
     * 电影海报图片
     */
    public String moviePhoto;

    public TopicHotList() {
    }

    /**
     * Avatar, nickname and description of a user listed with the topics.
     */
    public static class User {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String avatar;
        public String nickname;
        public String desc;

        public User() {
        }
    }

    public static class Item {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long topicId;
        public String topicName;
        public String topicContent;

        public long commentCount;

        public long viewCount;

        public List<String> headUrls;

        public MCVoteInfoModel vote;

        public int tag;

        public Comment hotComment;
        public Comment majorComment;

        public Item() {
        }

        @Override
        public boolean equals(Object o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 12865296)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 12865296);
            }

            if (this == o) return true;
            // Comparing getClass rather than using instanceof means a subclass instance never
            // equals a plain Item.
            if (o == null || getClass() != o.getClass()) return false;
            Item item = (Item) o;
            // topicName is compared with Objects.equals, so two null names count as equal.
            return topicId == item.topicId &&
                    Objects.equals(topicName, item.topicName) &&
                    commentCount == item.commentCount &&
                    viewCount == item.viewCount &&
                    tag == item.tag;
        }


        @Override
        public int hashCode() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12099837)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12099837);
            }

            // Uses the same five fields as equals; changing one without the other would break
            // hash-based collections.
            return Objects.hash(topicId, topicName, commentCount, viewCount, tag);
        }
    }
}
