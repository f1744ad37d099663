package com.sankuai.movie.eventbus.events;

import com.meituan.movie.model.dao.NoticeMessageListItem;

/**
 * A notice list item was tapped: the item with its session id, type and title.
 */
public class NoticeClickEvent {
    public final NoticeMessageListItem item;
    public final String id;
    public final int type;
    public final String title;

    public NoticeClickEvent(NoticeMessageListItem item) {
        this.item = item;
        this.id = item.id;
        this.type = item.typeId;
        this.title = item.title;
    }
}
