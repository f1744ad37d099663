package com.sankuai.movie.event.user;

import com.drarevel.android.common.model.User;

/**
 * The user's info changed; the type tells which part.
 */
public class UserInfoEvent {
    public final int type;
    public final User user;

    public UserInfoEvent(int type, User user) {
        this.type = type;
        this.user = user;
    }

    public UserInfoEvent(int type) {
        this(type, null);
    }
}
