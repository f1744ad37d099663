/*
 * Static analytics facade over the Statistics library. init must run first: it sets up the
 * library, keeps the default channel and machine type, and registers a hook that records page
 * names when activities start. Senders take a pooled Mge from MgePool, fill in the event id, flag
 * and extras, and pass it to sendMge or sendViewMge. Those resolve the page cid (label), add
 * machine_type, copy the data into an EventInfo, return the Mge to the pool and write to a
 * channel. Page views and page disappearances go straight to the channel with the same
 * machine_type parameter.
 */
package com.drarevel.android.analyse;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.base.PageInfoProvider;
import com.meituan.android.common.statistics.Interface.IEnvironment;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点工具类，包装原有的mge接口，并记录统计上下文。需要先调用init(...)方法初始化
 * <p/>
 * 发送事件的方式:
 * [1]
 * Analyse.sendEvent("clickNext", "cat", "Action");
 * 调用sendEvent(eventId, ...params)方法，params会被转换为事件的参数
 * [2]
 * Analyse.sendViewEvent(bottomView, "viewScroll", "scroll", "2000");
 * 调用sendViewEvent方法，在内部，会依次寻找View的Tag，或者父View的Tag，
 * 最终到达Parent为非View时，那么就取出当前的PageName作为val_cid
 * [3]
 * 通过obtainMge()获取Mge，设置好后调用sendMge(mge)
 */

public final class Analyse {
    // 机型系数
    public static String machineType = "0";
    /**
     * Shared pool of Mge objects; each send path returns its Mge here once the fields have been
     * copied out.
     */
    public static MgePool mgePool = MgePool.INSTANCE;
    public static EventInfoPool eventInfoPool = EventInfoPool.INSTANCE;
    /**
     * Default channel from Statistics.getChannel(), set in init and null until then, so sendMge,
     * trackPageView and trackPageDisappear depend on init having run.
     */
    public static Channel channel;
    /**
     * Robust patch redirect: when a patch is installed, each method's PatchProxy.isSupport check
     * sends the call to accessDispatch and skips the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set last in init, after channel and machineType, so a thread that reads true from this
     * volatile field also sees those writes; checkInit throws while it is false.
     */
    public static volatile boolean initialized = false;

    public static void init(Application application, IEnvironment environment, String machineType) {
        if (PatchProxy.isSupport(new Object[]{application, environment, machineType}, null, changeQuickRedirect, 3702872)) {
            PatchProxy.accessDispatch(new Object[]{application, environment, machineType}, null, changeQuickRedirect, 3702872);
            return;
        }
        Statistics.initStatistics(application.getApplicationContext(), environment);
        channel = Statistics.getChannel();
        Analyse.machineType = machineType;
        // Each time an activity that implements PageInfoProvider starts, its page name becomes
        // current under the key AppUtil derives from the activity, so later events with no label
        // pick it up through Statistics.getPageName.
        application.registerActivityLifecycleCallbacks(new ActivityCallbacksAdapter() {
            @Override
            public final void onActivityStarted(Activity activity) {
                super.onActivityStarted(activity);
                if (activity instanceof PageInfoProvider) {
                    PageInfoProvider pageInfoProvider = (PageInfoProvider) activity;
                    Statistics.resetPageName(AppUtil.generatePageInfoKey(activity), pageInfoProvider.getPageName());
                    // Page params are optional; when they are null only the page name is reset and
                    // no val_lab is stored.
                    if (pageInfoProvider.getPageParams() != null) {
                        Statistics.setValLab(AppUtil.generatePageInfoKey(activity), AnalyseMapUtils.normalizeParams(pageInfoProvider.getPageParams()));
                    }
                }
            }
        });
        initialized = true;
    }

    private static void checkInit() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13790191)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13790191);
            return;
        }
        if (!initialized) {
            throw new IllegalStateException("you should call init First!");
        }
    }

    /**
     * The caller owns the returned Mge until it passes it to sendMge, sendViewMge or
     * sendEventToChannel, which recycle it, so it must not be touched after that.
     */
    public static Mge obtainMge() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14975777)) {
            return (Mge) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14975777);
        }
        checkInit();
        return mgePool.obtain();
    }

    public static void sendViewEvent(View view, String eventId, Object... params) {
        if (PatchProxy.isSupport(new Object[]{view, eventId, params}, null, changeQuickRedirect, 12533619)) {
            PatchProxy.accessDispatch(new Object[]{view, eventId, params}, null, changeQuickRedirect, 12533619);
            return;
        }
        sendViewEventWithParams(view, eventId, false, params);
    }

    public static void sendViewEventWithParams(View view, String eventId, boolean updateTag, Object... params) {
        if (PatchProxy.isSupport(new Object[]{view, eventId, new Byte(updateTag ? (byte) 1 : (byte) 0), params}, null, changeQuickRedirect, 2747539)) {
            PatchProxy.accessDispatch(new Object[]{view, eventId, new Byte(updateTag ? (byte) 1 : (byte) 0), params}, null, changeQuickRedirect, 2747539);
            return;
        }
        checkInit();
        // Unlike sendEventWithParams, no environment params are added here, and the label stays
        // empty so that sendViewMge resolves it from the view tree.
        sendViewMge(view, obtainMge()
                .setEventId(eventId)
                .setFlag(updateTag)
                .setExtras(AnalyseMapUtils.buildMap(params)));
    }

    public static void sendViewEvent(View view, String eventId) {
        if (PatchProxy.isSupport(new Object[]{view, eventId}, null, changeQuickRedirect, 5397395)) {
            PatchProxy.accessDispatch(new Object[]{view, eventId}, null, changeQuickRedirect, 5397395);
            return;
        }
        sendViewEvent(view, eventId, new Object[]{});
    }

    // 依次使用Mge自带的cid、View树上标记的cid、当前的PageName作为val_cid
    public static void sendViewMge(View view, Mge mge) {
        if (PatchProxy.isSupport(new Object[]{view, mge}, null, changeQuickRedirect, 16193250)) {
            PatchProxy.accessDispatch(new Object[]{view, mge}, null, changeQuickRedirect, 16193250);
            return;
        }
        checkInit();
        // A label already set on the Mge wins over anything found in the view tree.
        if (!TextUtils.isEmpty(mge.label)) {
            sendMge(mge);
            return;
        }
        // Example: a button inside a fragment whose root view trackPageView tagged "c_movie" gets
        // "c_movie", unless a nearer ancestor carries its own String tag.
        String pageCid = ViewCidFinder.findPageCid(view);
        if (!TextUtils.isEmpty(pageCid)) {
            mge.setLabel(pageCid);
            sendMge(mge);
            return;
        }
        // Reached when no view up to the top of the hierarchy carries a String cid tag.
        mge.setLabel(Statistics.getPageName(""));
        sendMge(mge);

    }

    public static void trackPageView(PageInfoProvider pageInfoProvider) {
        if (PatchProxy.isSupport(new Object[]{pageInfoProvider}, null, changeQuickRedirect, 12800795)) {
            PatchProxy.accessDispatch(new Object[]{pageInfoProvider}, null, changeQuickRedirect, 12800795);
            return;
        }
        checkInit();
        Statistics.resetPageName(AppUtil.generatePageInfoKey(pageInfoProvider), pageInfoProvider.getPageName());
        // The provider must be a Fragment, otherwise this cast throws ClassCastException.
        Fragment fragment = (Fragment) pageInfoProvider;
        if (fragment.getView() != null) {
            // Tagging the fragment's root view lets ViewCidFinder give events from any view inside
            // it this page name as their cid.
            fragment.getView().setTag(R.id.movie_analyse_cid_tag, pageInfoProvider.getPageName());
        }
        // A null result from normalizeParams is replaced by a fresh map, so machine_type can still
        // be sent.
        Map<String, Object> map = AnalyseMapUtils.normalizeParams(pageInfoProvider.getPageParams());
        if (map == null) {
            map = new HashMap<>();
        }
        // A null or empty machineType adds no machine_type key.
        if (!TextUtils.isEmpty(machineType)) {
            map.put("machine_type", machineType);
        }
        channel.writePageView(AppUtil.generatePageInfoKey(pageInfoProvider), pageInfoProvider.getPageName(), map);
    }

    /**
     * Converts the Mge the same way sendMge does, but writes to the channel named channelName and
     * has no updateTag step.
     */
    public static void sendEventToChannel(String channelName, Mge mge) {
        if (PatchProxy.isSupport(new Object[]{channelName, mge}, null, changeQuickRedirect, 14997631)) {
            PatchProxy.accessDispatch(new Object[]{channelName, mge}, null, changeQuickRedirect, 14997631);
            return;
        }
        checkInit();
        if (TextUtils.isEmpty(mge.label)) {
            mge.label = Statistics.getPageName("");
        }
        if (!TextUtils.isEmpty(machineType)) {
            if (mge.extras == null) {
                mge.extras = new HashMap<>();
            }
            mge.extras.put("machine_type", machineType);
        }
        EventInfo eventInfo = new EventInfo();
        eventInfo.val_cid = mge.label;
        eventInfo.val_bid = mge.eventId;
        eventInfo.val_lab = AnalyseMapUtils.normalizeParams(mge.extras);
        eventInfo.nm = toEventName(mge.action);
        // The Mge is recycled only after its fields have been read into eventInfo.
        mgePool.recycle(mge);
        // Actions of "view_list" go through the mergeable model-view write; every other action is
        // written as an ordinary event.
        if (EventName.MODEL_VIEW_LIST.equals(eventInfo.nm)) {
            Statistics.getChannel(channelName).writeModeViewMergable("", eventInfo.val_bid, eventInfo.val_lab, eventInfo.val_cid);
        } else {
            Statistics.getChannel(channelName).writeEvent("", eventInfo);
        }
    }

    public static void sendMge(Mge mge) {
        if (PatchProxy.isSupport(new Object[]{mge}, null, changeQuickRedirect, 15984044)) {
            PatchProxy.accessDispatch(new Object[]{mge}, null, changeQuickRedirect, 15984044);
            return;
        }
        checkInit();
        // An empty label falls back to the current page name, which can itself be empty.
        if (TextUtils.isEmpty(mge.label)) {
            mge.label = Statistics.getPageName("");
        }
        if (!TextUtils.isEmpty(machineType)) {
            if (mge.extras == null) {
                mge.extras = new HashMap<>();
            }
            mge.extras.put("machine_type", machineType);
        }
        EventInfo eventInfo = new EventInfo();
        eventInfo.val_cid = mge.label;
        eventInfo.val_bid = mge.eventId;
        eventInfo.val_lab = AnalyseMapUtils.normalizeParams(mge.extras);
        eventInfo.nm = toEventName(mge.action);
        // With the flag set, the event is also stored as a tag under "movie" on the default
        // channel, keyed by cid. Example: label "c_home", eventId "b_buy", extras {pos=1} and
        // machineType "0" give {c_home={pos=1, machine_type=0, bid=b_buy}}.
        if (mge.flag) {
            Map<String, Object> stringObjectMap = new HashMap<>();
            Map<String, Object> temp = new HashMap<>();
            if (mge.extras != null && mge.extras.size() > 0) {
                temp.putAll(mge.extras);
            }
            temp.put("bid", mge.eventId);
            // An empty label leaves the map empty, so updateTag still runs but receives no entry.
            if (!TextUtils.isEmpty(mge.label)) {
                stringObjectMap.put(mge.label, temp);
            }
            Statistics.getChannel().updateTag("movie", stringObjectMap);
        }
        mgePool.recycle(mge);
        if (EventName.MODEL_VIEW_LIST.equals(eventInfo.nm)) {
            channel.writeModeViewMergable("", eventInfo.val_bid, eventInfo.val_lab, eventInfo.val_cid);
        } else {
            channel.writeEvent("", eventInfo);
        }
    }

    public static void sendEvent(String eventId, Object... params) {
        if (PatchProxy.isSupport(new Object[]{eventId, params}, null, changeQuickRedirect, 12961200)) {
            PatchProxy.accessDispatch(new Object[]{eventId, params}, null, changeQuickRedirect, 12961200);
            return;
        }
        sendEventWithParams(eventId, false, params);
    }

    public static void sendEventWithParams(String eventId, boolean updateTag, Object... params) {
        if (PatchProxy.isSupport(new Object[]{eventId, new Byte(updateTag ? (byte) 1 : (byte) 0), params}, null, changeQuickRedirect, 8903911)) {
            PatchProxy.accessDispatch(new Object[]{eventId, new Byte(updateTag ? (byte) 1 : (byte) 0), params}, null, changeQuickRedirect, 8903911);
            return;
        }
        checkInit();
        // The varargs params become the extras map, and addEnvParam adds environment values to it
        // before the Mge is built.
        Map<String, Object> map = AnalyseMapUtils.buildMap(params);
        AnalyseMapUtils.addEnvParam(map);
        sendMge(obtainMge().setEventId(eventId).setExtras(map).setFlag(updateTag));
    }

    public static void sendEvent(String eventId) {
        if (PatchProxy.isSupport(new Object[]{eventId}, null, changeQuickRedirect, 12402786)) {
            PatchProxy.accessDispatch(new Object[]{eventId}, null, changeQuickRedirect, 12402786);
            return;
        }
        sendEvent(eventId, new Object[]{});
    }

    public static void sendEventFlagged(String eventId, boolean updateTag) {
        if (PatchProxy.isSupport(new Object[]{eventId, new Byte(updateTag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 7233744)) {
            PatchProxy.accessDispatch(new Object[]{eventId, new Byte(updateTag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 7233744);
            return;
        }
        sendEventWithParams(eventId, updateTag, new Object[]{});
    }

    /**
     * Maps the Mge action string to an EventName. A null, empty or unrecognised action, for
     * example "share", falls back to EventName.MGE. Example: "view" gives MODEL_VIEW, while
     * "view_list" gives MODEL_VIEW_LIST, which the send methods route to writeModeViewMergable.
     */
    private static EventName toEventName(String action) {
        if (PatchProxy.isSupport(new Object[]{action}, null, changeQuickRedirect, 8891106)) {
            return (EventName) PatchProxy.accessDispatch(new Object[]{action}, null, changeQuickRedirect, 8891106);
        }
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case "click":
                    return EventName.CLICK;

                case "view":
                    return EventName.MODEL_VIEW;

                case "order":
                    return EventName.ORDER;

                case "pay":
                    return EventName.PAY;

                case "start":
                    return EventName.START;

                case "quit":
                    return EventName.QUIT;

                case "view_list":
                    return EventName.MODEL_VIEW_LIST;
                case "edit":
                    return EventName.EDIT;
                default:
                    break;
            }
        }
        return EventName.MGE;
    }

    /**
     * 启动Uri Mock功能
     */
    public static void enableMockUri(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, 5112194)) {
            PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, 5112194);
            return;
        }
        Statistics.enableMock();
        Statistics.setMockUri(uri);
    }

    /**
     * 全局关闭Mock
     */
    public static void disableMock() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10312679)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10312679);
            return;
        }
        Statistics.disableMock();
    }

    /**
     * Does not call checkInit, yet it writes through channel, so init must have run; the page key
     * is derived from the page object, as trackPageView does for its provider.
     */
    public static void trackPageDisappear(Object page, String pageName, Object... params) {
        if (PatchProxy.isSupport(new Object[]{page, pageName, params}, null, changeQuickRedirect, 8883103)) {
            PatchProxy.accessDispatch(new Object[]{page, pageName, params}, null, changeQuickRedirect, 8883103);
            return;
        }
        // A null map from buildMap is replaced, so machine_type can still be added.
        Map<String, Object> map = AnalyseMapUtils.buildMap(params);
        if (map == null) {
            map = new HashMap<>();
        }
        if (!TextUtils.isEmpty(machineType)) {
            map.put("machine_type", machineType);
        }
        channel.writePageDisappear(AppUtil.generatePageInfoKey(page), pageName, AnalyseMapUtils.normalizeParams(map));
    }
}
