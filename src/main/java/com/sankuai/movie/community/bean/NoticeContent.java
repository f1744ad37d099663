package com.sankuai.movie.community.bean;

/**
 * The JSON content of a like notice: the kind of item that was liked and its text, empty once the
 * item was deleted.
 */
public class NoticeContent {
    public int typeId;
    public String mainContent;

    public int getTypeId() {
        return typeId;
    }

    public String getMainContent() {
        return mainContent;
    }
}
