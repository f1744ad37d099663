/*
 * Registers MRNMovieLoadingView with React Native as a childless simple view under the name held
 * in TAG, creating a new view for each mount. Both methods first let PatchProxy take the call when
 * it accepts the arguments, returning its result instead.
 */
package com.meituan.android.mrn.component.listview;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNMovieLoadingManager extends SimpleViewManager<MRNMovieLoadingView> {
    /**
     * Also serves as the component name from getName, so JavaScript must refer to this view as
     * "MRNCustomRefreshView"; changing the string renames the component.
     */
    public static final String TAG = "MRNCustomRefreshView";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0dfe230695640db0d9e262bf91ec3b64", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0dfe230695640db0d9e262bf91ec3b64");
        }
        return TAG;
    }

    @Override
    public MRNMovieLoadingView createViewInstance(ThemedReactContext reactContext) {
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "03a6ad4195ace0947f40970e0a9735fd", 4611686018427387904L)) {
            return (MRNMovieLoadingView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "03a6ad4195ace0947f40970e0a9735fd");
        }
        // No props or events are declared here, so the view keeps whatever state its own
        // constructor sets up.
        return new MRNMovieLoadingView(reactContext);
    }
}
