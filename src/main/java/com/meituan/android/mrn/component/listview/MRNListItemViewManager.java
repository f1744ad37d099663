/*
 * Backs the React Native "ListItemView" component: one row view per instance, whose position is
 * bound from the itemPositionInfo prop and whose viewType prop is passed through. It also declares
 * the onUpdateItemPosition direct event that the row can send to JavaScript. Every method first
 * asks PatchProxy whether to route the call elsewhere, and returns that result instead of running
 * its own body when it does.
 */
package com.meituan.android.mrn.component.listview;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class MRNListItemViewManager extends ViewGroupManager<MRNListItemView> {
    /**
     * Static, so one value is shared by all instances; each method passes its current value to
     * PatchProxy.isSupport before doing any work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public MRNListItemView createViewInstance(ThemedReactContext reactContext) {
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport accepts these arguments, the value from
        // PatchProxy.accessDispatch is returned and the body below never runs; the same guard
        // opens every method in these files.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ac7337985fa37a46fb811ecffb7675f9", 4611686018427387904L)) {
            return (MRNListItemView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ac7337985fa37a46fb811ecffb7675f9");
        }
        // Each call builds a fresh row bound to the given context, so rows are never shared
        // between mounts.
        return new MRNListItemView(reactContext);
    }

    @Override
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "79abb7c076c1e4c1d19388a9ff9708e4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "79abb7c076c1e4c1d19388a9ff9708e4");
        }
        // React Native finds this manager by the returned string, so the JavaScript side must use
        // exactly "ListItemView".
        return "ListItemView";
    }

    @ReactProp(name = "itemPositionInfo")
    public void setItemPositionInfo(MRNListItemView mRNListItemView, ReadableMap readableMap) {
        Object[] objArr = {mRNListItemView, readableMap};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3dbfa7ab67c3589dcbda20d18d1ad71d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3dbfa7ab67c3589dcbda20d18d1ad71d");
            // Without this return the routed call would be followed by the local body, binding the
            // position twice.
            return;
        }
        // The map must hold an int "position", and a null map throws NullPointerException. The
        // false is handed to selectItem as is.
        mRNListItemView.selectItem(readableMap.getInt("position"), false);
        // The row is shown only after its position has been bound.
        mRNListItemView.setVisibility(View.VISIBLE);
    }

    @ReactProp(name = "viewType")
    public void setViewType(MRNListItemView mRNListItemView, int i) {
        Object[] objArr = {mRNListItemView, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1140e994bd40fb1ad665b527ca802fb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1140e994bd40fb1ad665b527ca802fb7");
        } else {
            // The int goes to the row unchanged; no range is checked here.
            mRNListItemView.setViewType(i);
        }
    }

    @Override // com.facebook.react.uimanager.ViewManager
    public Map getExportedCustomDirectEventTypeConstants() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ac2cf45270091ac85a8f716654f3429e", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ac2cf45270091ac85a8f716654f3429e");
        }
        // Maps the event name to a registration name of the same text, so a JavaScript handler
        // prop named onUpdateItemPosition receives events dispatched under that name.
        return com.facebook.react.common.MapBuilder.builder().put("onUpdateItemPosition", com.facebook.react.common.MapBuilder.of("registrationName", "onUpdateItemPosition")).build();
    }
}
