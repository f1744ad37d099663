/*
 * Registers this package's native modules and view managers with React Native through the
 * ReactPackage interface. Each call to createNativeModules or createViewManagers builds fresh
 * instances and returns them in a fixed-size list from Arrays.asList, so callers cannot add or
 * remove entries without copying first. Both methods first offer their argument to PatchProxy and,
 * when isSupport reports a redirect, return whatever accessDispatch yields instead of the built
 * list.
 */
package com.meituan.android.mrn.component;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.textinput.MRNTextInputViewManager;
import com.meituan.android.mrn.component.Touchable.MTouchableOpacityManager;
import com.meituan.android.mrn.component.alert.AlertModule;
import com.meituan.android.mrn.component.blurview.BlurViewManager;
import com.meituan.android.mrn.component.bottomSheet.RCTBottomSheetViewManager;
import com.meituan.android.mrn.component.cardview.MRNCardViewManager;
import com.meituan.android.mrn.component.list.MListViewManager;
import com.meituan.android.mrn.component.list.item.MListExpressionManager;
import com.meituan.android.mrn.component.list.item.MListViewFooterManager;
import com.meituan.android.mrn.component.list.item.MListViewHeaderManager;
import com.meituan.android.mrn.component.list.item.MListViewItemManager;
import com.meituan.android.mrn.component.list.turbo.view.TurboListViewManager;
import com.meituan.android.mrn.component.mrntextview.MRNTextViewManager;
import com.meituan.android.mrn.component.mrntextview.MRNVirtualTextViewManager;
import com.meituan.android.mrn.component.mrnwebview.MRNNewTitansWebViewManager;
import com.meituan.android.mrn.component.mrnwebview.MRNTitansWebViewManager;
import com.meituan.android.mrn.component.mrnwebview.MRNWebViewModule;
import com.meituan.android.mrn.component.pageview.MRNPageViewManager;
import com.meituan.android.mrn.component.pullslidepage.PullSlidePageManager;
import com.meituan.android.mrn.component.realtimeblurview.RealTimeBlurViewManager;
import com.meituan.android.mrn.component.shadowview.MRNShadowViewManager;
import com.meituan.android.mrn.component.skeleton.MrnSkeletonViewManager;
import com.meituan.android.mrn.component.video.VideoManagers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.reactnativecommunity.cameraroll.CameraRollModule;

import java.util.Arrays;
import java.util.List;

public final class MRNComponentPackage implements ReactPackage {
    /**
     * Static redirect handed to every PatchProxy check in this class; each method reads it once
     * into a local before testing it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        Object[] args = {reactApplicationContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Three modules are created on each call, and each one is bound to the given application
        // context.
        return PatchProxy.isSupport(args, this, redirect, 8529746) ? (List) PatchProxy.accessDispatch(args, this, redirect, 8529746) : Arrays.asList(new NativeModule[]{new AlertModule(reactApplicationContext), new MRNWebViewModule(reactApplicationContext), new CameraRollModule(reactApplicationContext)});
    }

    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        Object[] args = {reactApplicationContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Twenty-one managers are created, none of them given the context; the video manager comes
        // from the VideoManagers.createVideoViewManager factory rather than a constructor, and the
        // array order is the list order.
        return PatchProxy.isSupport(args, this, redirect, 14413933) ? (List) PatchProxy.accessDispatch(args, this, redirect, 14413933) : Arrays.asList(new ViewManager[]{new MRNVirtualTextViewManager(), new MRNTextViewManager(), new BlurViewManager(), new RealTimeBlurViewManager(), new MRNCardViewManager(), new MRNShadowViewManager(), new MrnSkeletonViewManager(), new TurboListViewManager(), new MListViewManager(), new MListViewHeaderManager(), new MListViewFooterManager(), new MListViewItemManager(), new MListExpressionManager(), new MTouchableOpacityManager(), VideoManagers.createVideoViewManager(), new MRNTitansWebViewManager(), new MRNNewTitansWebViewManager(), new RCTBottomSheetViewManager(), new MRNPageViewManager(), new MRNTextInputViewManager(), new PullSlidePageManager()});
    }
}
