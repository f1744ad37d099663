/*
 * Builds and sends analytics events. createModelView and createClickEvent each return an
 * EventBuilder already set to its event name, with the bid and labels filled in. Callers may then
 * set a page key and cid through withPage or withCid before calling send. send passes the event to
 * the Statistics channel method that matches its event name, using the overload that takes an
 * index when an index string is set.
 */
package com.sankuai.android.share.helper;

import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventLevel;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SafeParser;

import java.util.Map;

public final class StatisticsEvents {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static EventBuilder createModelView(String bid, Map<String, Object> lab) {
        Object[] objArr = new Object[2];
        objArr[0] = bid;
        objArr[1] = lab;
        ChangeQuickRedirect changeQuickRedirect = StatisticsEvents.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13180281)) {
            return (EventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13180281);
        }
        EventBuilder builder = new EventBuilder(bid, lab);
        builder.nm = EventName.MODEL_VIEW;
        // Both factories set modelType to 1. The constructor leaves it at its default of 0.
        builder.modelType = 1;
        return builder;
    }

    public static EventBuilder createClickEvent(String bid, Map<String, Object> lab) {
        Object[] objArr = new Object[2];
        objArr[0] = bid;
        objArr[1] = lab;
        ChangeQuickRedirect changeQuickRedirect = StatisticsEvents.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10550693)) {
            return (EventBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10550693);
        }
        EventBuilder eventBuilder = new EventBuilder(bid, lab);
        eventBuilder.nm = EventName.CLICK;
        eventBuilder.modelType = 1;
        return eventBuilder;
    }

    public static final class EventBuilder extends EventInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int modelType = 0;
        public String pageKey;

        public EventBuilder(String val_bid, Map<String, Object> val_lab) {
            Object[] objArr = new Object[2];
            objArr[0] = val_bid;
            objArr[1] = val_lab;
            ChangeQuickRedirect changeQuickRedirect = EventBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5976002)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5976002);
                return;
            }
            // Every event built here is marked URGENT, whichever factory creates it.
            this.level = EventLevel.URGENT;
            this.val_bid = val_bid;
            // A null label map leaves the field inherited from EventInfo unchanged instead of
            // overwriting it with null.
            if (val_lab != null) {
                this.val_lab = val_lab;
            }
        }

        public final EventBuilder withPage(Object page, String cid) {
            Object[] objArr = new Object[2];
            objArr[0] = page;
            objArr[1] = cid;
            ChangeQuickRedirect changeQuickRedirect = EventBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13623586)) {
                return (EventBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13623586);
            }
            // The page key comes from the page object through AppUtil, and send passes it as the
            // first argument of every channel write.
            this.pageKey = AppUtil.generatePageInfoKey(page);
            this.val_cid = cid;
            return this;
        }

        public final EventBuilder withCid(String cid) {
            // Clears any page key set earlier, so an event sent after withCid carries only the
            // cid.
            this.pageKey = null;
            this.val_cid = cid;
            return this;
        }

        public final void send() {
            ChangeQuickRedirect changeQuickRedirect = EventBuilder.changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7484739)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7484739);
                return;
            }
            Channel channel = Statistics.getChannel();
            // With no channel available, send returns without writing anything and without any
            // error.
            if (channel != null) {
                // An empty or null index uses the write overloads without an index. Event names
                // other than the four handled here are written by neither branch.
                if (TextUtils.isEmpty(this.index)) {
                    if (this.nm == EventName.CLICK) {
                        channel.writeModelClick(this.pageKey, this.val_bid, this.val_lab, this.val_cid);
                    } else if (this.nm == EventName.MODEL_VIEW) {
                        channel.writeModelView(this.pageKey, this.val_bid, this.val_lab, this.val_cid);
                    } else if (this.nm == EventName.PAGE_VIEW) {
                        channel.writePageView(this.pageKey, this.val_cid, this.val_lab);
                    } else if (this.nm == EventName.PAGE_DISAPPEAR) {
                        channel.writePageDisappear(this.pageKey, this.val_cid);
                    }
                } else {
                    int val_index = -1;
                    try {
                        // The index is parsed as an integer. For example, "3" becomes 3, while
                        // "abc" becomes -1.
                        val_index = SafeParser.parseIntOrDefault(this.index, -1);
                    } catch (Exception e) {
                    }
                    if (this.nm == EventName.CLICK) {
                        channel.writeModelClick(this.pageKey, this.val_bid, this.val_lab, this.val_cid, val_index);
                    } else if (this.nm == EventName.MODEL_VIEW) {
                        channel.writeModelView(this.pageKey, this.val_bid, this.val_lab, this.val_cid, val_index);
                    } else if (this.nm == EventName.PAGE_VIEW) {
                        // Page view and page disappear events ignore the index, so they are
                        // written the same way in both branches.
                        channel.writePageView(this.pageKey, this.val_cid, this.val_lab);
                    } else if (this.nm == EventName.PAGE_DISAPPEAR) {
                        channel.writePageDisappear(this.pageKey, this.val_cid);
                    }
                }
            }
        }
    }
}
