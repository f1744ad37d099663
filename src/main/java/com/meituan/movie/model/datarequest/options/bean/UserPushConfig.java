/*
 * Holds one user's push settings: an id and three on/off switches, read and written through plain
 * getters and setters. A new instance starts with id -1, the same value as GET_OPTION_ERROR, and
 * with all three switches on. The constructor and setId first ask PatchProxy about
 * changeQuickRedirect. When a redirect applies, they hand the call off and return without running
 * their own body.
 */
package com.meituan.movie.model.datarequest.options.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserPushConfig {
    /**
     * Same value the constructor gives id, so a fresh instance whose id was never set reports this
     * value from getId.
     */
    public static final long GET_OPTION_ERROR = -1L;
    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;
    private boolean systemSwitch;
    private boolean topicSwitch;
    private boolean likeSwitch;

    public UserPushConfig() {
        // On a redirect, the early return skips the defaults below, so the fields hold whatever
        // the redirected call sets, or else Java's zero values (id 0, every switch false).
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ed30003658384fafa17e3fe111d8bfb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ed30003658384fafa17e3fe111d8bfb", new Class[0], Void.TYPE);
            return;
        }
        this.id = -1;
        this.systemSwitch = true;
        this.topicSwitch = true;
        this.likeSwitch = true;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        // As in the constructor, a redirect here returns before the field is written.
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "93d476f99b7a8ad131b627c522fe953e", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "93d476f99b7a8ad131b627c522fe953e", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.id = id;
    }

    public boolean isSystemSwitch() {
        return this.systemSwitch;
    }

    public void setSystemSwitch(boolean systemSwitch) {
        this.systemSwitch = systemSwitch;
    }

    public boolean isTopicSwitch() {
        return this.topicSwitch;
    }

    public void setTopicSwitch(boolean topicSwitch) {
        this.topicSwitch = topicSwitch;
    }

    public boolean isLikeSwitch() {
        return this.likeSwitch;
    }

    public void setLikeSwitch(boolean likeSwitch) {
        this.likeSwitch = likeSwitch;
    }
}
