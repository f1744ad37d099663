/*
 * Clears the state gathered while recording: the DataKeeper singleton, the consumer finder, the
 * touch dispatcher, the lifecycle tool and the caches of the click, input, touch and accelerator
 * entry types.
 */
package com.meituan.android.yoda.model.behavior;

import com.meituan.android.yoda.model.behavior.collection.DataKeeper;
import com.meituan.android.yoda.model.behavior.entry.AcceleratorEntry;
import com.meituan.android.yoda.model.behavior.entry.ClickEntry;
import com.meituan.android.yoda.model.behavior.entry.InputEntry;
import com.meituan.android.yoda.model.behavior.entry.TouchEntry;
import com.meituan.android.yoda.model.behavior.tool.ActivityLifecycleHookTool;
import com.meituan.android.yoda.model.behavior.tool.ConsumerFinder;
import com.meituan.android.yoda.model.behavior.tool.TouchEventDispatcher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 本类的主要作用是在业务方使用完SDK之后，清理使用过程中产生的中间数据
 */
public class Recycler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 释放使用过程中产生的数据与缓存
     *
     */
    public static void recycle() {
        if (PatchProxy.isSupport(new Object[]{}, null,
                changeQuickRedirect, 13489099)) {
            PatchProxy.accessDispatch(new Object[]{}, null,
                    changeQuickRedirect, 13489099);
            return;
        }
        // The resets run in sequence with nothing catching exceptions, so if one step throws, the
        // steps after it do not run.
        DataKeeper.getSingleInstance().recycle();
        ConsumerFinder.recycle();
        TouchEventDispatcher.recycle();
        ActivityLifecycleHookTool.recycle();
        ClickEntry.clearCache();
        InputEntry.clearCache();
        TouchEntry.clearCache();
        AcceleratorEntry.clearCache();
    }
}
