package com.belvevex.live.media.beauty.event;

/** A beauty setting for the pusher: its level (0 resets). */
public class BeautyCommand {
    public final int level;

    public BeautyCommand(int level) {
        this.level = level;
    }
}
