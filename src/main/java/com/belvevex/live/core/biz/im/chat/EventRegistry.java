package com.belvevex.live.core.biz.im.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvevex.live.app.sdk.room.green.DaoHelper;
import com.belvevex.live.app.sdk.room.green.LiveUserInfo;
import com.belvevex.live.app.sdk.room.green.MSG;
import com.belvevex.live.common.util.AppContext;
import com.belvevex.live.core.biz.listener.ConversationListener;
import com.belvevex.live.core.biz.listener.MessageListener;
import com.belvevex.live.core.room.UserManager;

import java.util.List;

/**
 * The chat's store of the users it talks with and of its notification settings: a user's info, as
 * it arrives, is kept in the chat database ({@link DaoHelper}), one row per user id; whether new
 * messages are announced, in all and for each system conversation (praise, replies and rewards,
 * featured), is kept in the chat's preferences, on until turned off.
 */
public class EventRegistry {

    static final String PREFS_NAME = "live_chat_notify";
    private static final String KEY_NOTIFY = "notify";
    private static final String KEY_CONVERSATION_NOTIFY = "notify_";

    private static final EventRegistry INSTANCE = new EventRegistry();

    private EventRegistry() {
    }

    public static EventRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps a user's info: a user not held yet is added; a held one is overwritten (keeping its row)
     * only when {@code update} is set.
     */
    public void save(LiveUserInfo user, boolean update) {
        LiveUserInfo held = DaoHelper.loadUserInfo(user.uid);
        if (held == null) {
            DaoHelper.saveEntry(user);
        } else if (update) {
            user.id = held.id;
            user.isFriend = held.isFriend;
            DaoHelper.updateEntry(user);
        }
    }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isNotifyEnabled() {
        return prefs().getBoolean(KEY_NOTIFY, true);
    }

    public void setNotifyEnabled(boolean enabled, ConversationListener listener) {
        prefs().edit().putBoolean(KEY_NOTIFY, enabled).apply();
    }

    public void setConversationNotify(boolean enabled, long conversationId, ConversationListener listener) {
        prefs().edit().putBoolean(KEY_CONVERSATION_NOTIFY + conversationId, enabled).apply();
    }

    /**
     * The messages held in the chat database with {@code userId} and the signed-in user, or with -1
     * those of every conversation; oldest first, at most {@code limit} (a conversation's at most
     * 100). The asking party is told of nothing (see {@link MessageListener}).
     */
    public List<MSG> queryMessages(long userId, int limit, MessageListener listener) {
        if (userId == -1) {
            return DaoHelper.queryAllMSG(limit);
        }
        List<MSG> messages = DaoHelper.queryMSG(userId, UserManager.getUserId());
        return messages.size() > limit ? messages.subList(0, limit) : messages;
    }
}
