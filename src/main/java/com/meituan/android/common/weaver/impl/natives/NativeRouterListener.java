/*
 * Turns each recorded activity start into two monitoring events: router step timings and the
 * record's tags. onStartActivityRecord drops null records and non-positive costs. processRecord
 * then reads the instrumentation end time from the tags and passes it to processSteps and
 * processTags. Both methods tag their event with that time. processSteps keeps only paired
 * "_b"/"_e" steps whose span meets the remote minimum. Any Throwable raised along the way is
 * caught and logged rather than thrown back into the start hook.
 */
package com.meituan.android.common.weaver.impl.natives;

import android.text.TextUtils;

import com.meituan.android.common.weaver.impl.PageStepEvent;
import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.impl.ffp.CustomTagsEvent;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.Weaver;
import com.meituan.android.common.weaver.interfaces.diagnose.PageStepLayer;
import com.meituan.android.common.weaver.interfaces.ffp.ContainerEvent;
import com.sankuai.meituan.arbiter.hook.StartActivityRecord;

import java.util.HashMap;
import java.util.Map;

public class NativeRouterListener implements StartActivityRecord.StartActivityRecordListener {

    @Override
    public void onStartActivityRecord(StartActivityRecord r) {
        // The whole path sits inside this catch, including the later weave calls, so a failure in
        // any of them is only logged.
        try {
            Logger.getLogger().d("onStartActivityRecord ", r);

            if (r == null)
                return;

            long cost = r.getCostMillis();
            Logger.getLogger().d("nativeRouterCost: ", cost);
            // A cost of zero or less has no usable timing, so neither event is sent.
            if (cost <= 0)
                return;

            processRecord(r);
        } catch (Throwable throwable) {
            Logger.getLogger().d("!!!", "NativeRouterListener.onStartActivityRecord");
        }
    }

    private void processRecord(StartActivityRecord r) {
        Map<String, Object> tags = r.getTags();
        Logger.getLogger().d("processRecord tags: ", tags);
        if (tags == null || tags.isEmpty())
            return;

        // This timestamp is the anchor for both events, so without it nothing is emitted.
        Object obj = tags.get("InstrumentationProxy.execStartActivity_e");

        // The instanceof test also rejects a null entry and boxed values of other types, such as
        // an Integer.
        if (!(obj instanceof Long))
            return;

        long routerExecEndTime = (long) obj;

        if (routerExecEndTime <= 0)
            return;

        processSteps(routerExecEndTime, r);
        processTags(routerExecEndTime, r);
    }

    /**
     * Matches each begin key with its end key through pairKey and keeps a pair only when its span
     * reaches routerStepMinLength; the kept pairs go out as one ROUTER page step event.
     */
    private void processSteps(long routerExecEndTime, StartActivityRecord r) {
        Map<String, Long> rp = r.getSteps();

        Logger.getLogger().d("processSteps: ", rp);

        if (rp == null || rp.isEmpty())
            return;

        Map<String, Object> finalRp = new HashMap<>();

        for (Map.Entry<String, Long> e : rp.entrySet()) {
            String key = e.getKey();
            Long value = e.getValue();

            if (TextUtils.isEmpty(key) || value == null)
                continue;

            // This skips a key already stored as the partner of an earlier entry, so each kept
            // pair is added once.
            if (finalRp.containsKey(key))
                continue;

            String key2 = pairKey(key);
            if (TextUtils.isEmpty(key2))
                continue;

            if (finalRp.containsKey(key2))
                continue;

            Long value2 = rp.get(key2);
            if (value2 == null)
                continue;

            long begin, end;
            // Begin and end are taken from the "_b" side, whichever side is met first: with
            // "load_b"=100 and "load_e"=130 the cost is 30 in both orders.
            if (key.endsWith("_b")) {
                begin = value;
                end = value2;
            } else {
                begin = value2;
                end = value;
            }

            long cost = end - begin;

            // A pair below the threshold is dropped as a whole, so a begin key is never kept
            // without its end key.
            if (cost >= RemoteConfig.sConfig.routerStepMinLength) {
                finalRp.put(key, value);
                finalRp.put(key2, value2);
            }
        }

        Logger.getLogger().d(routerExecEndTime, " filterSteps: ", finalRp);
        if (finalRp.isEmpty()) {
            return;
        }

        Weaver.getWeaver().weave(PageStepEvent.create(PageStepLayer.ROUTER,
                null, null, routerExecEndTime, finalRp));
    }

    private void processTags(long routerExecEndTime, StartActivityRecord r) {
        Map<String, Object> rp = r.getTags();

        if (rp == null || rp.isEmpty())
            return;

        CustomTagsEvent event = new CustomTagsEvent(null);
        // The tags are copied so that the two added keys do not change the record's own map.
        Map<String, Object> e = new HashMap<>(rp);

        e.put(ContainerEvent.EXTRA_CREATE_MS, routerExecEndTime);
        e.put("ffp_native_router_cost", r.getCostMillis());

        event.withExtra(e);

        Weaver.getWeaver().weave(event);
    }

    /**
     * Swaps the suffix, for example "route_b" to "route_e". Keys with any other ending yield null,
     * so processSteps skips them.
     */
    private String pairKey(String key) {
        if (TextUtils.isEmpty(key))
            return null;

        if (key.endsWith("_b")) {
            return key.substring(0, key.length() - "_b".length()) + "_e";
        } else if (key.endsWith("_e")) {
            return key.substring(0, key.length() - "_e".length()) + "_b";
        } else {
            return null;
        }
    }

}
