package com.belvevex.live.core.room.model;

/**
 * A room announcement as the announcement bar shows it: the content, the parts of it that are
 * highlighted (the third is a number, such as a count), an icon and the room it concerns.
 */
public class AnnouncementItem {

    public AnnouncementItem() {
    }

    public AnnouncementItem(com.belvevex.live.core.room.live.event.AnnouncementMessage message) {
        roomId = message.roomId;
        content = message.content;
        iconUrl = message.iconUrl;
    }

    public long roomId;

    public String content;

    public String iconUrl;

    public String firstHighlight;

    public String secondHighlight;

    public int thirdHighlight;

    public String lastHighlight;
}
