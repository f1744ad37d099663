package com.belvevex.live.core.live.model;

/** A topic a user posted: its id, title and time. */
public class TopicItem {
    public long id;
    public String title;
    public String time;
}
