package com.belvevex.live.media.beauty.event;

/** The beauty picker's state: the title it shows. */
public class BeautyEvent {
    public int titleRes;
}
