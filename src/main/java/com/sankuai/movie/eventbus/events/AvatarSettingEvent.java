package com.sankuai.movie.eventbus.events;

/**
 * The avatar settings changed; the type tells what.
 */
public class AvatarSettingEvent {
    private int type;

    public int getType() {
        return type;
    }
}
