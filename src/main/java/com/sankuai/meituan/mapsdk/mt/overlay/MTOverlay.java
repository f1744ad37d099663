/*
 * Adds generic options and an id callback to MTJNIObject: the options go to native initialization,
 * after which the native id is read and reported to the listener. getId caches the last id so it
 * stays readable after removal. remove notifies the listener and drops it before the base teardown
 * runs.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

public abstract class MTOverlay<T> extends MTJNIObject {

    public String prevId;

    public T options;

    public void setListener(BehaviorListener behaviorListener) {
        this.behaviorListener = behaviorListener;
    }

    public BehaviorListener behaviorListener;

    public MTOverlay(T options) {
        this.options = options;
    }

    public native void nativeInitialize(T options, long enginePtr);

    @Override
    public void initJNIInstance(long enginePtr) {
        if (!checkNativePtrValid(enginePtr)) {
            return;
        }
        nativeInitialize(options, enginePtr);
        String id = getId();
        // behaviorListener is used without a null check, so setListener must have been called
        // before initJNIInstance.
        behaviorListener.onIdReady(id);
    }

    public abstract void setVisible(boolean visible);

    public abstract boolean isVisible();

    /**
     * 设置当前控件的zIndex，带动地图显示层级
     *
     * @param zIndex 地图显示层级
     */
    public abstract void setZIndex(float zIndex);

    public abstract float getZIndex();

    public native String nativeGetId();

    public String getId() {
        if (isUnavailable()) {
            // After removal or before initialization, this returns the last id read, which is null
            // if no id was ever read.
            return prevId;
        }
        prevId = nativeGetId();
        return prevId;
    }

    public T getOptions() {
        return options;
    }

    @Override
    public void remove() {
        if (isUnavailable()) {
            return;
        }
        if (behaviorListener != null) {
            behaviorListener.onRemove();
            // Cleared so that onRemove fires at most once for this listener.
            behaviorListener = null;
        }
        super.remove();
    }

    public interface BehaviorListener {

        void onIdReady(String id);

        void onRemove();

    }

}
