package com.drarevel.android.analyse;

import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public final class Mge {


    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
    }


    public static ChangeQuickRedirect changeQuickRedirect;

    public String eventId;
    public EventName eventName;
    public String action;
    public String label;
    public Map<String, Object> extras;
    public boolean flag;

    public Mge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13328063)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13328063);
            return;
        }
        action = "click";
    }


    public final Mge setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    private Mge clearEventName(EventName eventName) {
        this.eventName = null;
        return this;
    }


    /**
     * 重置EventData
     */
    public final Mge reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7549067)) {
            return (Mge) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7549067);
        } else {
            return this.setEventId(null).setLabel(null).setExtras(null).clearEventName(null).setAction("click").setFlag(false);
        }
    }

    /**
     * 设置事件id
     */
    public final Mge setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    /**
     * 设置data
     */
    public final Mge setExtras(Map<String, Object> extras) {
        this.extras = extras;
        return this;
    }

    /**
     * 设置事件类型
     */
    public final Mge setAction(@EventType String action) {
        this.action = action;
        return this;
    }

    /**
     * 设置label
     */
    public final Mge setLabel(String label) {
        this.label = label;
        return this;
    }
}
