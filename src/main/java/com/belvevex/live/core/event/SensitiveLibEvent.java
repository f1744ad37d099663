package com.belvevex.live.core.event;

/**
 * The live server's sensitive word list since a given time: the words (one a line), whether they
 * replace the whole list or add to it, and the time of the newest word.
 */
public class SensitiveLibEvent extends RequestEvent {

    public StringBuilder words;

    public boolean fullUpdate;

    public long updateTime;
}
