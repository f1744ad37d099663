/*
 * Implements IHorn by passing each call, with its arguments unchanged, to the matching static
 * method on InnerHorn, and returning InnerHorn's result where there is one. The only logic of its
 * own is in the initContext variant that takes a HornConfiguration. That variant prints a debug
 * line and initializes InnerHorn. On its first call it also creates a HornRefactorRevert for this
 * instance and context and starts it listening. Other methods do not depend on that listener being
 * started.
 */
package com.meituan.android.common.horn;

import android.content.Context;

import com.meituan.android.common.horn2.HornRefactorRevert;
import com.meituan.android.common.horn2.InnerHorn;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class HornOldImpl implements IHorn {

    /**
     * Starts false and is switched to true only by compareAndSet in the configured initContext, so
     * the revert listener is created at most once per instance, even under repeated or concurrent
     * calls.
     */
    public AtomicBoolean first;

    public HornOldImpl() {
        first = new AtomicBoolean();
    }

    @Override
    public void initContext(Context context) {
        // Unlike the overload below, this one neither prints nor starts the revert listener, so
        // calling only this overload never starts revert listening.
        InnerHorn.initContext(context);
    }

    @Override
    public void initContext(Context context, HornConfiguration hornConfiguration) {
        System.out.println("HORN_DEBUG: horn use old logic");
        InnerHorn.initContext(context, hornConfiguration);
        // Only the first caller to see false wins the swap; later calls, including ones racing on
        // another thread, get false back and skip listener creation.
        if (first.compareAndSet(false, true)) {
            // Hands over this instance, the caller's context and false.
            new HornRefactorRevert(this, context, false).listenRevert();
        }
    }

    @Override
    public void preload(String... keys) {
        InnerHorn.preload(keys);
    }

    @Override
    public void preload(String key, Map map) {
        InnerHorn.preload(key, map);
    }

    @Override
    public void register(String key, HornCallback hornCallback) {
        InnerHorn.register(key, hornCallback);
    }

    @Override
    public void registerBinaryFile(String key, BlobCallback hornCallback) {
        InnerHorn.registerBinaryFile(key, hornCallback);
    }

    @Override
    public void register(String key, HornCallback hornCallback, Map<String, Object> map) {
        InnerHorn.register(key, hornCallback, map);
    }

    @Override
    public void registerBinaryFile(String key, BlobCallback hornCallback, Map<String, Object> map) {
        InnerHorn.registerBinaryFile(key, hornCallback, map);
    }

    @Override
    public void invalidateCache(String key) {
        InnerHorn.invalidateCache(key);
    }

    @Override
    public void debug(Context context, boolean debug) {
        InnerHorn.debug(context, debug);
    }

    @Override
    public void debug(Context context, String appkey, boolean debug) {
        InnerHorn.debug(context, appkey, debug);
    }

    @Override
    public void clearCache(Context context, String key) {
        InnerHorn.clearCache(context, key);
    }

    @Override
    public void mock(Context context, boolean debug) {
        InnerHorn.mock(context, debug);
    }

    @Override
    public void accessCache(String key, HornCallback hornCallback) {
        InnerHorn.accessCache(key, hornCallback);
    }

    @Override
    public boolean isTypeRegistered(String key) {
        return InnerHorn.isTypeRegistered(key);
    }

    @Override
    public String accessCache(String key) {
        return InnerHorn.accessCache(key);
    }

    @Override
    public String accessBinaryFile(String key) {
        return InnerHorn.accessBinaryFile(key);
    }

    @Override
    public void disablePoll() {
        InnerHorn.disablePoll();
    }

    @Override
    public void setControlPeriod(boolean isActive) {
        InnerHorn.setControlPeriod(isActive);
    }

    @Override
    public HornConfigInfo getConfigInfo(String key) {
        // Returns the info synchronously; the overload below delivers it through the callback
        // instead.
        return InnerHorn.getConfigInfo(key);
    }

    @Override
    public void getConfigInfo(String key, HornConfigInfoCallback infoCallback) {
        InnerHorn.getConfigInfo(key, infoCallback);
    }
}
