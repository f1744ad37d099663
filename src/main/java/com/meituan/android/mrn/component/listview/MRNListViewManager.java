/*
 * Exposes MRNListView to React Native as "ListView". It accepts only MRNListItemView children,
 * turns list, pull-to-refresh and loading props into calls on the view, declares five direct
 * events and maps two numbered commands. Rows go into the list's own item store through
 * addItemView, and removeAllViews clears that same store with clearItems, so the two must stay
 * paired. The ids in getCommandsMap must match the literal branches in receiveCommand.
 */
package com.meituan.android.mrn.component.listview;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.PixelUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MRNListViewManager extends ViewGroupManager<MRNListView> {
    /**
     * Matches the "reloadData" id in getCommandsMap; receiveCommand compares against the literal
     * 2, so changing this constant alone does not change dispatch.
     */
    public static final int RELOAD_DATA_ID = 2;
    /**
     * Matches the "scrollToIndexWithOffset" id; receiveCommand tests the literal 1, not this
     * constant.
     */
    public static final int SCROLL_TO_INDEX_WITH_OFFSET_ID = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean needsCustomLayoutForChildren() {
        // Returning true tells React Native not to position the children itself, leaving their
        // layout to the list view.
        return true;
    }

    @Override
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cba78bdd7370ac9b918e5f6deb94349d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cba78bdd7370ac9b918e5f6deb94349d");
        }
        return "ListView";
    }

    @Override
    public void addView(MRNListView mRNListView, View view, int i) {
        Object[] objArr = {mRNListView, view, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3cd6742fad1160c78c5bdf03a0536c1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3cd6742fad1160c78c5bdf03a0536c1c");
            return;
        }
        // The index i is never used: every accepted row is appended through addItemView whatever
        // position React asked for.
        MRNListItemView mRNListItemView = null;
        if (view instanceof MRNListItemView) {
            mRNListItemView = (MRNListItemView) view;
        }
        if (mRNListItemView != null) {
            mRNListView.addItemView(mRNListItemView);
            return;
        }
        // Any child that is not an MRNListItemView, including null, reaches this line and fails
        // the whole add with a RuntimeException.
        throw new RuntimeException("MRNListView子控件必须是MRNListItemView");
    }

    @ReactProp(name = "dataViewTypeList")
    public void setDataViewTypeList(MRNListView mRNListView, ReadableArray readableArray) {
        Object[] objArr = {mRNListView, readableArray};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ca248c8537ced444d56074f038841a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ca248c8537ced444d56074f038841a3");
        } else if (readableArray != null) {
            List<Integer> arrayList = new ArrayList<>();
            for (int i = 0; i < readableArray.size(); i++) {
                arrayList.add(Integer.valueOf(readableArray.getInt(i)));
            }
            mRNListView.setDataViewTypeList(arrayList);
        }
    }

    @ReactProp(name = "enablePullRefresh")
    public void setEnablePullRefresh(MRNListView mRNListView, Boolean bool) {
        Object[] objArr = {mRNListView, bool};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "14e686fa43ca27e79282d130b87ed185", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "14e686fa43ca27e79282d130b87ed185");
        } else {
            // true selects PULL_DOWN_TO_REFRESH and false selects DISABLED; a null Boolean throws
            // NullPointerException when unboxed.
            mRNListView.setMode(bool.booleanValue() ? MRNListPullToRefreshBaseLayout.Mode.PULL_DOWN_TO_REFRESH : MRNListPullToRefreshBaseLayout.Mode.DISABLED);
        }
    }

    @ReactProp(name = "refreshing")
    public void setRefreshing(MRNListView mRNListView, Boolean bool) {
        Object[] objArr = {mRNListView, bool};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2fdd397d8bffa52a7490aa6e2c701580", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2fdd397d8bffa52a7490aa6e2c701580");
        } else if (!bool.booleanValue()) {
            mRNListView.finishRefresh();
        }
    }

    @ReactProp(name = "loadingData")
    public void setLoadingData(MRNListView mRNListView, ReadableMap readableMap) {
        Object[] objArr = {mRNListView, readableMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fef710748f6f9fc28c68c8849c3e346e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fef710748f6f9fc28c68c8849c3e346e");
        } else {
            // The map, null included, is handed to the view without inspection.
            mRNListView.setLoadingData(readableMap);
        }
    }

    @Override
    public int getChildCount(MRNListView mRNListView) {
        Object[] objArr = {mRNListView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "513be4fa3486b48f55d7d4f81f0b70b5", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "513be4fa3486b48f55d7d4f81f0b70b5")).intValue();
        }
        // The count comes from the list view itself rather than from the number of addView calls
        // this manager has seen.
        return mRNListView.getChildCount();
    }

    @Override
    public void removeAllViews(MRNListView mRNListView) {
        Object[] objArr = {mRNListView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f3c1b12e8366cc741e789e7cf501574", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f3c1b12e8366cc741e789e7cf501574");
        } else {
            // Uses clearItems rather than removing plain child views, matching addView, which
            // stores rows with addItemView.
            mRNListView.clearItems();
        }
    }

    @Override // com.facebook.react.uimanager.ViewManager
    public Map getExportedCustomDirectEventTypeConstants() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c0e17e92ab5f5ef12c74eb0164e43021", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c0e17e92ab5f5ef12c74eb0164e43021");
        }
        // Registers five events (onPullRefresh, onEndReached, onScroll, onSelectIndex and
        // reinforceViewList), each under a registration name equal to its own name, which
        // JavaScript uses as the handler prop.
        return com.facebook.react.common.MapBuilder.builder().put("onPullRefresh", com.facebook.react.common.MapBuilder.of("registrationName", "onPullRefresh")).put("onEndReached", com.facebook.react.common.MapBuilder.of("registrationName", "onEndReached")).put("onScroll", com.facebook.react.common.MapBuilder.of("registrationName", "onScroll")).put("onSelectIndex", com.facebook.react.common.MapBuilder.of("registrationName", "onSelectIndex")).put("reinforceViewList", com.facebook.react.common.MapBuilder.of("registrationName", "reinforceViewList")).build();
    }

    @Override // com.facebook.react.uimanager.ViewManager
    public Map<String, Integer> getCommandsMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea011744f2d72129920335bc2b9a380c", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea011744f2d72129920335bc2b9a380c");
        }
        // JavaScript sends commands by these numbers, so the names resolve to 1 and 2, the values
        // receiveCommand tests.
        return com.facebook.react.common.MapBuilder.of("scrollToIndexWithOffset", 1, "reloadData", 2);
    }

    @Override // com.facebook.react.uimanager.ViewManager
    public void receiveCommand(MRNListView mRNListView, int i, ReadableArray readableArray) {
        Object[] objArr = {mRNListView, new Integer(i), readableArray};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "73396cf4b4a278f3465d758a2db61ad5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "73396cf4b4a278f3465d758a2db61ad5");
        } else if (i != 1) {
            if (i == 2) {
                mRNListView.refreshData();
            }
        } else {
            // the offset arrives in dp and is converted to pixels
            mRNListView.scrollToOffset(readableArray.getInt(0), (int) PixelUtil.toPixelFromDIP(readableArray.getInt(1)));
        }
    }

    @Override
    public MRNListView createViewInstance(ThemedReactContext reactContext) {
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "68e076aab5c480ec22a19201295c3502", 4611686018427387904L)) {
            return (MRNListView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "68e076aab5c480ec22a19201295c3502");
        }
        MRNListView mRNListView = new MRNListView(reactContext);
        // The new list starts out filling its parent in both directions.
        mRNListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mRNListView;
    }
}
