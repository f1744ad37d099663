package com.belvevex.live.core.room.logic.cache;

import com.belvevex.live.app.sdk.room.green.LiveUserInfo;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The room users' profiles seen in this run of the app, by user id; a friend's profile is kept apart. */
public final class UserInfoCache {

    private static final UserInfoCache INSTANCE = new UserInfoCache();

    private final Map<Long, LiveUserInfo> users = new ConcurrentHashMap<>();

    private UserInfoCache() {
    }

    public static UserInfoCache getInstance() {
        return INSTANCE;
    }

    /** Keeps the profile, replacing the one held for the user when replace is set. */
    public void put(LiveUserInfo info, boolean replace) {
        if (replace) {
            users.put(info.uid, info);
        } else {
            users.putIfAbsent(info.uid, info);
        }
    }

    public LiveUserInfo get(long uid) {
        return users.get(uid);
    }
}
