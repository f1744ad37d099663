/*
 * Handles a JS bridge call in which a KNB web page reports page-timing milestones. The call's JSON
 * arguments become a map tagged as old-style KNB, which is wrapped with the host activity in a
 * ContainerEvent and passed to Weaver. A create event starts first-frame timing, and also records
 * the page path under the same timestamp when one is given. An end event is sent to the activity's
 * scheme callback, the custom link monitor and the render-end listener. Any Throwable that escapes
 * is passed to the shared error reporter.
 */
package com.meituan.android.common.weaver.impl.knb;

import android.app.Activity;
import android.text.TextUtils;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.common.weaver.impl.CustomLinkMonitor;
import com.meituan.android.common.weaver.impl.ErrorReporter;
import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.impl.WatermarkInfo;
import com.meituan.android.common.weaver.impl.listener.LEnd;
import com.meituan.android.common.weaver.impl.listener.RenderEndEvent;
import com.meituan.android.common.weaver.impl.natives.NativeEndPointManager;
import com.meituan.android.common.weaver.impl.natives.SchemePageCallback;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.Weaver;
import com.meituan.android.common.weaver.interfaces.ffp.ContainerEvent;
import com.meituan.android.common.weaver.interfaces.ffp.FFPStartEvent;
import com.meituan.android.common.weaver.interfaces.ffp.FFPUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FFPJsHandlerO extends BaseJsHandler {

    public static final String TAG = "KNB FFPJsHandlerO";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One reporter shared by all instances; it receives whatever escapes exec.
     */
    public static final ErrorReporter sErrorReporter = new ErrorReporter(TAG, 2);

    @Override
    public void exec() {
        // When PatchProxy reports support for this method id, the call goes to accessDispatch and
        // the body below does not run.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7660935)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7660935);
            return;
        }
        try {
            JSONObject argsJson = jsBean().argsJson;
            // With no arguments nothing is woven and jsCallback is never reached, so the page gets
            // no reply.
            if (argsJson == null) {
                return;
            }
            Logger.getLogger().d(TAG, ":", argsJson.toString());
            Map map = FFPUtil.json2Map(argsJson);
            // Any tType or newKNB sent by the page is overwritten, so these two keys always read
            // as KNB and false.
            map.put("tType", ContainerEvent.CONTAINER_NAME_KNB);
            map.put("newKNB", false);
            final ContainerEvent event = ContainerEvent.of(ContainerEvent.CONTAINER_NAME_KNB, jsHost().getActivity(), jsHost(), map);
            Weaver.getWeaver().weave(event);
            if (event.isCreate()) {
                Weaver.getExtension().ffpStart(event.createMs());

                //增加 pagePath 容错
                Object pagePathObj = map.get("pagePath");
                // Only a non-empty String counts; both calls use event.createMs(), so the page
                // info and the start event share one timestamp.
                if (pagePathObj instanceof String && !TextUtils.isEmpty((String) pagePathObj)) {
                    String pagePath = (String) pagePathObj;
                    Weaver.getExtension().recordPageInfo(event.createMs(), pagePath, null, false);
                    Weaver.getExtension().ffpStart(new FFPStartEvent(pagePath, event.createMs()));
                }
            }

            if (event.isEnd()) {
                // The callback is looked up for this activity; if none is registered, this step is
                // skipped.
                final SchemePageCallback callback = NativeEndPointManager.getInstance().getCallback(jsHost().getActivity());
                if (callback != null) {
                    try {
                        Activity activity = jsHost().getActivity();
                        callback.onFFPEnd(activity, event);
                        //onFFPEnd 同时多发一个事件
                        Map<String, Object> map2 = new HashMap<>(event.getMap());
                        map2.put("ffpEndTS", event.createMs());
                        callback.onFFPEnd(activity, map2, null);
                        Logger.getLogger().d(TAG, " SchemePageCallback ", activity, ", tags:", map2);
                    } catch (Throwable e) {
                        Logger.getLogger().d("!!!", " catch SchemePageCallback in ", TAG);
                    }
                }

                if (CustomLinkMonitor.getInstance().isCustomLinkSample(jsHost().getActivity())) {
                    CustomLinkMonitor.getInstance().addCustomLinkStartTimeForEvent(jsHost().getActivity(), event);
                }

                // Render-end reporting runs only while the remote feature flag is on.
                if (RemoteConfig.sConfig.featurePointInfo()) {
                    try {
                        LEnd lEnd = new LEnd();
                        RenderEndEvent renderEndEvent = new RenderEndEvent(jsHost().getActivity(), event);
                        lEnd.onFFPRenderEnd(renderEndEvent);
                    } catch (Throwable e) {
                        Logger.getLogger().d("!!!", " catch onFFPRenderEnd in ", TAG);
                    }
                }
            }
            // A throw in any earlier step skips both this reply and the watermark step.
            jsCallback();
            WatermarkInfo.getInstance().addWatermarkInfoForEvent(event);

        } catch (Throwable e1) {
            // Nothing is rethrown, so a failure never reaches the JS bridge caller.
            sErrorReporter.report(e1);
        }
    }
}
