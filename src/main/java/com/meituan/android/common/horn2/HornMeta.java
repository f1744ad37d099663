/*
 * Holds polling state for one config type: latest version, last request time, poll interval in
 * minutes, and the controller bound to the type. Methods are synchronized so network callbacks can
 * update the interval or the failure mark while getPollController decides whether to poll now.
 * updateController swaps the bound controller: the old one is notified with the new one before the
 * new one is attached.
 */
package com.meituan.android.common.horn2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HornMeta {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String type;
    public volatile Boolean mark;
    /**
     * 最新版本配置
     */
    public volatile long latestVersion;
    /**
     * 最近一次请求时间，值为1表示上次网络请求失败
     */
    public long lastReqTime;
    /**
     * 轮询间隔（分钟）
     */
    public long pollDuration;
    public String eTag;
    public HornConfigController configController;

    public HornMeta(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 14307197)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 14307197);
            return;
        }
        this.type = type;
    }

    public synchronized void onServerConfirm(long duration) {
        if (PatchProxy.isSupport(new Object[]{duration}, this, changeQuickRedirect, 8385492)) {
            PatchProxy.accessDispatch(new Object[]{duration}, this, changeQuickRedirect, 8385492);
            return;
        }
        this.pollDuration = duration;
    }

    public synchronized void updateController(HornConfigController controller) {
        if (PatchProxy.isSupport(new Object[]{controller}, this, changeQuickRedirect, 7073700)) {
            PatchProxy.accessDispatch(new Object[]{controller}, this, changeQuickRedirect, 7073700);
            return;
        }
        // On the first attach there is no previous controller, so only onHornMetaAttached runs;
        // controller must be non-null because it is called unconditionally.
        if (configController != null) {
            configController.onHornMetaDeAttached(controller);
        }
        this.configController = controller;
        controller.onHornMetaAttached();
    }

    public synchronized void markLastNetFailed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10050515)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10050515);
            return;
        }
        // The value 1 makes the next getPollController call return the controller whatever the
        // interval.
        this.lastReqTime = 1;
    }

    /**
     * 返回需要发起轮询请求的controller，无需请求时返回null
     */
    public synchronized HornConfigController getPollController(long now) {
        if (PatchProxy.isSupport(new Object[]{new Long(now)}, this, changeQuickRedirect, 6802056)) {
            return (HornConfigController) PatchProxy.accessDispatch(new Object[]{new Long(now)}, this, changeQuickRedirect, 6802056);
        }
        if (configController == null) {
            return null;
        }
        // No controller is returned while a request is in flight, so polls for one type never
        // overlap.
        if (configController.isRequesting()) {
            return null;
        }
        //首次必须去拉取一次,或者是最上面标志了这个type需要拉取
        if (configController.shouldWithPoll() || lastReqTime == 1) {
            return configController;
        }

        // The interval is converted from minutes to milliseconds: with pollDuration 5 and
        // lastReqTime 1,000,000, now 1,300,001 returns the controller, while exactly 1,300,000
        // returns null. A pollDuration of 0 or less turns time-based polling off. A lastReqTime of
        // 0 makes duration equal to now.
        long duration = now - lastReqTime;
        if (pollDuration > 0 && duration > pollDuration * 60 * 1000) {
            return configController;
        }
        return null;
    }

    public synchronized HornConfigController getConfigController() {
        return configController;
    }
}
