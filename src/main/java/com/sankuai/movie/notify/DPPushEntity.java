/*
 * A mutable holder for one push message. DPPushReceiver fills it by passing the message JSON to
 * Gson, then replaces ticketInfos and actionInfos with values parsed from string-encoded JSON
 * carried in extra. All fields are public, so the getters and setters are an optional way in; they
 * cover only some of the fields.
 */
package com.sankuai.movie.notify;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.notify.notification.BasicKeyValue;
import com.sankuai.movie.notify.notification.ExtraBean;

import java.util.List;
import java.util.Map;

public class DPPushEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int channel;
    public String content;
    public long expired;
    public Bitmap bigImage;
    public String url;
    public int smallIcon;
    public int id;
    public String pushtoken;
    public String appname;
    public Bitmap avatarImage;
    /**
     * When extra.ticketInfos is non-empty, DPPushReceiver overwrites this list with that string
     * parsed as a List of BasicKeyValue.
     */
    public List<BasicKeyValue> ticketInfos;
    public int passthrough;
    public String pushmsgid;
    public String groupid;
    public PendingIntent pendingIntent;
    /**
     * When extra.actionInfos is non-empty, DPPushReceiver overwrites this map with that string
     * parsed as a HashMap of strings.
     */
    public Map<String, String> actionInfos;
    public int flag;
    public String groupKey;
    public int sound;
    public int badgenum;
    public String title;
    /**
     * Its ticketInfos and actionInfos are nested JSON strings that DPPushReceiver reads only when
     * they are non-empty.
     */
    public ExtraBean extra;

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getExpired() {
        return this.expired;
    }

    public void setExpired(long expired) {
        // This is the only accessor here that checks PatchProxy before assigning its field.
        if (PatchProxy.isSupport(new Object[]{new Long(expired)}, this, changeQuickRedirect, 8017289)) {
            PatchProxy.accessDispatch(new Object[]{new Long(expired)}, this, changeQuickRedirect, 8017289);
        } else {
            this.expired = expired;
        }
    }

    public int getPassthrough() {
        return this.passthrough;
    }

    public void setPassthrough(int passthrough) {
        this.passthrough = passthrough;
    }

    public int getSound() {
        return this.sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    public String getAppname() {
        return this.appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public int getBadgenum() {
        return this.badgenum;
    }

    public void setBadgenum(int badgenum) {
        this.badgenum = badgenum;
    }

    public String getGroupid() {
        return this.groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getPushmsgid() {
        return this.pushmsgid;
    }

    public void setPushmsgid(String pushmsgid) {
        this.pushmsgid = pushmsgid;
    }

    public int getChannel() {
        return this.channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getPushtoken() {
        return this.pushtoken;
    }

    public void setPushtoken(String pushtoken) {
        this.pushtoken = pushtoken;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
