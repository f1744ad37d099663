/*
 * Implements ResourceWatermark by forwarding every call to the BgScoreManager singleton, so load
 * levels, cpu futures and listener lists all live in that one shared instance. Each method first
 * offers the call to PatchProxy under its own id and only reaches the manager when no patch takes
 * it. The cpu Future from getCpuUsageFuture can be handed back into the watermark overloads that
 * take one, letting the caller start the cpu sample before building the JSON.
 */
package com.meituan.metrics.common;

import com.meituan.metrics.ResourceWatermark;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Future;

import org.json.JSONObject;

public class ResourceWatermarkImpl implements ResourceWatermark {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public JSONObject watermark() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If a patch handles this method id, its result is returned and BgScoreManager is not
        // consulted.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14525377)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14525377);
        }
        // No Future is passed here, so the JSON comes from getHighStateJson rather than from
        // buildHighStateJson.
        return BgScoreManager.getInstance().getHighStateJson();
    }

    @Override
    public JSONObject watermark(Future<Double> cpuFuture) {
        Object[] objArr = {cpuFuture};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9137479)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9137479);
        }
        // Passes the caller's cpu Future through unchanged; the manager decides how to wait on it
        // while building the high-state JSON.
        return com.meituan.metrics.common.BgScoreManager.getInstance().buildHighStateJson(cpuFuture);
    }

    @Override
    public JSONObject watermark(WatermarkLevel level, Future<Double> cpuFuture) {
        Object[] objArr = {level, cpuFuture};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13681796)) {
            return (JSONObject) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13681796);
        }
        // Both the level and the Future go to buildStateJson, so the level chosen by the caller
        // selects which state is described.
        return BgScoreManager.getInstance().buildStateJson(level, cpuFuture);
    }

    /**
     * 获取CPU情况
     */
    @Override
    public Future<Double> getCpuUsageFuture() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4650894)) {
            return (Future) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4650894);
        }
        // Each call asks the manager for a new Future rather than returning a stored one.
        return BgScoreManager.getInstance().newCpuFuture();
    }

    @Override
    public LoadInfo getLoadInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3869513)) {
            return (LoadInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3869513);
        }
        // Getting load info goes through refreshWatermark, so reading it also refreshes the
        // manager's watermark state.
        return com.meituan.metrics.common.BgScoreManager.getInstance().refreshWatermark();
    }

    @Override
    public void registerLoadLevelChangeListener(LoadLevelListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1539338)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1539338);
        } else {
            // Listeners are held by the singleton manager, so a listener registered here is shared
            // across all instances of this class.
            com.meituan.metrics.common.BgScoreManager.getInstance().addListener(listener);
        }
    }
}
