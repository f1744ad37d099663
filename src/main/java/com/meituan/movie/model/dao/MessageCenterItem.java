/*
 * Holds one message-center group: its title, icon, unread count, status, link and default message,
 * plus the most recent message and its sender. Sender and RecentMessage are inner classes, not
 * static ones, so each of their instances is tied to an enclosing MessageCenterItem.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MessageCenterItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public class Sender {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String nickName;
        public long userId;
    }

    public class RecentMessage {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Sender sender;
        public String text;
        public String title;
        public String topic;
        public long id;

        public RecentMessage() {
            // The enclosing instance is passed to the patch check because an inner-class
            // constructor receives it as a hidden argument.
            if (PatchProxy.isSupport(new Object[]{MessageCenterItem.this}, this, changeQuickRedirect, false, "4d120576d79eebfbc3d06891443a9fcf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MessageCenterItem.this}, this, changeQuickRedirect, false, "4d120576d79eebfbc3d06891443a9fcf");
            }
        }
    }

    public int defaultDisplay;
    public String defaultMessage;
    public int messageGroupId;
    public String title;
    public int unreadCount;
    public String icon;
    public RecentMessage recentMessage;
    public long id;
    public String url;
    public int status;
}
