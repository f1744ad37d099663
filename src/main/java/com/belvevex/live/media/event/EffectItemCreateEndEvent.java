package com.belvevex.live.media.event;

/** The pusher made a gift effect's item ready to play. */
public class EffectItemCreateEndEvent {
    public Item item;

    /** The effect item made: its id. */
    public static class Item {
        public String id;
    }
}
