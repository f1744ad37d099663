/*
 * Holds one message: its text, title, topic, reply, links, related movie and question ids, receive
 * time, unread and historic flags, sender count and sender.
 */
package com.meituan.movie.model.dao;

import com.meituan.robust.ChangeQuickRedirect;

public class MessageItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static nested class, so a Sender needs no enclosing MessageItem instance.
     */
    public static class Sender {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String avatarurl;
        public long id;
        public String nickName;
    }

    public String reply;
    public String topic;
    public String title;
    public String relatedUrl;
    public boolean isHistoric;
    public String url;
    public long movieId;
    public long receiveTime;
    public String text;
    public Sender sender;
    public long questionId;
    public int senderTotal;
    public int unread;
    public long id;
}
