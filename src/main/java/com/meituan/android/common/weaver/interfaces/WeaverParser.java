package com.meituan.android.common.weaver.interfaces;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event解析器
 */
public abstract class WeaverParser {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * CopyOnWriteArrayList lets register run while parseFromJson iterates. An iteration works on a
     * snapshot and never throws ConcurrentModificationException.
     */
    public static final List<WeaverParser> sParsers = new CopyOnWriteArrayList<>();

    /**
     * 从json中解析，可能为空
     * @param version 版本
     * @param data json
     * @param time 采集时间
     * @return event
     * @throws JSONException exception
     */
    public abstract WeaverEvent fromJson(String version, JSONObject data, long time) throws JSONException;

    /**
     * 使用所有注册的parser尝试解析event
     * @param version 版本
     * @param data json
     * @param time 采集时间
     * @return event
     * @throws JSONException exception
     */
    public static WeaverEvent parseFromJson(String version, JSONObject data, long time) throws JSONException {
        if (PatchProxy.isSupport(new Object[]{version, data, time}, null, changeQuickRedirect, 3225949)) {
            return (WeaverEvent) PatchProxy.accessDispatch(new Object[]{version, data, time}, null, changeQuickRedirect, 3225949);
        }
        // Registration order is priority: the first non-null result wins. A JSONException from any
        // parser propagates and skips the remaining parsers.
        for (WeaverParser parser : sParsers) {
            WeaverEvent event = parser.fromJson(version, data, time);
            if (event != null) {
                return event;
            }
        }
        // Returned when no parser matches, including when none is registered.
        return null;
    }

    /**
     * 注册parser
     * @param parser parser
     */
    public static void register(WeaverParser parser) {
        if (PatchProxy.isSupport(new Object[]{parser}, null, changeQuickRedirect, 11160609)) {
            PatchProxy.accessDispatch(new Object[]{parser}, null, changeQuickRedirect, 11160609);
            return;
        }
        // Duplicates are not checked, so a parser registered twice is tried twice.
        sParsers.add(parser);
    }
}
