/*
 * Keeps a two-way registry between integer view types and the BaseViewWrapper instances that
 * handle them, held in two static maps that addCreator updates together. A static block registers
 * the built-in wrappers when the class loads. getViewWrapper resolves a type to its wrapper, with
 * an optional second lookup after ViewTypeChecker runs, and getViewType maps a wrapper back to its
 * type. Each public method first asks PatchProxy whether to dispatch the call elsewhere.
 */
package com.dianping.picasso;

import com.dianping.picasso.creator.AnimationViewWrapper;
import com.dianping.picasso.creator.BaseViewWrapper;
import com.dianping.picasso.creator.ButtonWrapper;
import com.dianping.picasso.creator.GroupViewWrapper;
import com.dianping.picasso.creator.ImageViewWrapper;
import com.dianping.picasso.creator.IndicatorWrapper;
import com.dianping.picasso.creator.InputViewWrapper;
import com.dianping.picasso.creator.ListItemViewWrapper;
import com.dianping.picasso.creator.ListViewWrapper;
import com.dianping.picasso.creator.RefreshViewWrapper;
import com.dianping.picasso.creator.ScrollViewWrapper;
import com.dianping.picasso.creator.SwitchViewWrapper;
import com.dianping.picasso.creator.TextViewWrapper;
import com.dianping.picassocontroller.viewtype.ViewTypeChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class PicassoViewMap {
    /**
     * When PatchProxy.isSupport accepts a call with this redirect, each method returns the result
     * of PatchProxy.accessDispatch instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reverse map from wrapper to type, so lookups rely on the wrapper's equals and hashCode.
     */
    public static HashMap<BaseViewWrapper, Integer> typeHashMap = new HashMap<>();
    /**
     * Forward map from type to wrapper, read by getViewWrapper.
     */
    public static HashMap<Integer, BaseViewWrapper> creatorHasMap = new HashMap<>();

    /*
     * Registers the built-in view wrappers by view type.
     */
    static {
        // Type numbers are not contiguous: 4 to 7, 12 and 13 get no built-in wrapper here, so
        // getViewWrapper for those types finds only wrappers registered elsewhere.
        PicassoManager.addCreator(0, new GroupViewWrapper());
        PicassoManager.addCreator(1, new TextViewWrapper());
        PicassoManager.addCreator(2, new ImageViewWrapper());
        PicassoManager.addCreator(3, new ButtonWrapper());
        PicassoManager.addCreator(8, new ListItemViewWrapper());
        PicassoManager.addCreator(9, new ListViewWrapper());
        PicassoManager.addCreator(10, new RefreshViewWrapper());
        PicassoManager.addCreator(11, new ScrollViewWrapper());
        PicassoManager.addCreator(14, new InputViewWrapper());
        PicassoManager.addCreator(15, new IndicatorWrapper());
        PicassoManager.addCreator(16, new AnimationViewWrapper());
        PicassoManager.addCreator(17, new SwitchViewWrapper());
    }

    public static void addCreator(Integer type, BaseViewWrapper viewCreator) {
        Object[] args = {type, viewCreator};
        ChangeQuickRedirect redirect = PicassoViewMap.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "c793bcb83fdc8b5c66f7869a536494fb",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "c793bcb83fdc8b5c66f7869a536494fb");
            return;
        }
        // On a repeated type, put replaces the old wrapper for that key, but the old wrapper keeps
        // its entry in typeHashMap, so getViewType still returns the type for it.
        if (creatorHasMap.containsKey(type) || creatorHasMap.containsValue(viewCreator)) {
            new StringBuilder("Add creater with same viewType key = ").append(type).append("viewCreator").append(viewCreator);
        }
        creatorHasMap.put(type, viewCreator);
        typeHashMap.put(viewCreator, type);
    }

    public static BaseViewWrapper getViewWrapper(Integer type) {
        Object[] args = {type};
        ChangeQuickRedirect redirect = PicassoViewMap.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "8fad3852f43b1f0f1d2ea9331c3f0cea",
                4611686018427387904L)) {
            return (BaseViewWrapper) PatchProxy.accessDispatch(args, null, redirect, true,
                    "8fad3852f43b1f0f1d2ea9331c3f0cea");
        }
        // Defaults to the tolerant lookup.
        return getViewWrapper(type, true);
    }

    public static BaseViewWrapper getViewWrapper(Integer type, boolean faultolerance) {
        // The boolean is passed to PatchProxy as a byte, 1 for true and 0 for false.
        Object[] args = {type, faultolerance ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = PicassoViewMap.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "47a7a396330c8ee4c08355c8ed5bdc8e",
                4611686018427387904L)) {
            return (BaseViewWrapper) PatchProxy.accessDispatch(args, null, redirect, true,
                    "47a7a396330c8ee4c08355c8ed5bdc8e");
        }
        BaseViewWrapper baseViewWrapper = creatorHasMap.get(type);
        // On a miss with tolerance on, ViewTypeChecker gets the raw int, and if it returns true
        // the same key is read again. Only a wrapper added to creatorHasMap during that check can
        // be returned this way. For example, an unregistered type 5 whose check returns false
        // yields null. The unboxing needs a non-null type.
        if (baseViewWrapper == null && faultolerance) {
            if (ViewTypeChecker.checkViewType(type.intValue())) {
                baseViewWrapper = creatorHasMap.get(type);
            }
        }
        return baseViewWrapper;
    }

    public static Integer getViewType(BaseViewWrapper viewCreator) {
        Object[] args = {viewCreator};
        ChangeQuickRedirect redirect = PicassoViewMap.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "768352de9f75d56e50c8f9d29a53881c",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, redirect, true,
                    "768352de9f75d56e50c8f9d29a53881c");
        }
        // Returns null for a wrapper that was never passed to addCreator.
        return typeHashMap.get(viewCreator);
    }
}
