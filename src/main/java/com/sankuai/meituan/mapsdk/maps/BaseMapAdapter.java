/*
 * Wraps one of four concrete map adapters and forwards the IMapAdapter calls to it. Each
 * getInnerMapView overload first stores the context, then calls the subclass's decideMapAdapter,
 * then asks mDelegateAdapter for the view. createDelegateAdapter builds that delegate by
 * reflection from mapType and isTextureMapView and hands it the options kept from
 * setMapViewOptions. For the options to reach the delegate, setMapViewOptions has to be called
 * before the delegate is created. getMapView and getMap only work once a delegate exists.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.mapcore.utils.ReflectUtils;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMapAdapter;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMapView;
import com.sankuai.meituan.mapsdk.maps.model.MapViewOptions;

public abstract class BaseMapAdapter implements IMapAdapter {

    public static final int INTENT_AMAP_TO_BAIDU = 0xb;
    public static final int INTENT_FADING = 0x2;
    public static final int INTENT_FORCE = 0x1;
    /**
     * Static hook checked at the start of the constructor and every method. When
     * PatchProxy.isSupport accepts it, the call goes through PatchProxy.accessDispatch and the
     * normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Constructor signature of the concrete adapters: (boolean isTextureMapView)
    public static final Class[] parameterTypes;

    static {
        // Boolean.TYPE is the class of primitive boolean, so the reflective lookup matches a
        // constructor taking boolean rather than Boolean.
        Class[] arrayOfClass = new Class[1];
        arrayOfClass[0] = Boolean.TYPE;
        parameterTypes = arrayOfClass;
    }

    public Context mContext;
    /**
     * The adapter that the map calls are forwarded to. It stays null until createDelegateAdapter
     * or a subclass assigns it. getMapView and getMap dereference it without a null check.
     */
    public IMapAdapter mDelegateAdapter;
    /**
     * Chooses the delegate class in createDelegateAdapter. Only 0, 1, 2 and 3 are accepted; any
     * other value throws there.
     */
    public int mapType;
    public boolean isTextureMapView;

    /**
     * Kept here until createDelegateAdapter copies it into the new delegate. A later
     * setMapViewOptions call changes only this field, not a delegate that already exists.
     */
    public MapViewOptions mapViewOptions;

    public BaseMapAdapter() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a00beebc25ac8a12e6ecd218288104a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a00beebc25ac8a12e6ecd218288104a9");
            return;
        }
        this.isTextureMapView = false;
    }

    public abstract void decideMapAdapter();

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IMapAdapter
    public View getInnerMapView(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "43fa60a6acaec2e496af372945d74329", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "43fa60a6acaec2e496af372945d74329");
        }
        this.mContext = context;
        // decideMapAdapter must leave mDelegateAdapter non-null, because the next line calls it
        // unchecked. The decision runs again on every call of any overload.
        decideMapAdapter();
        return this.mDelegateAdapter.getInnerMapView(context);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IMapAdapter
    public View getInnerMapView(Context context, AttributeSet attributeSet) {
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e0197d6490692ade8d7d9490c683a462", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "e0197d6490692ade8d7d9490c683a462");
        }
        this.mContext = context;
        decideMapAdapter();
        return this.mDelegateAdapter.getInnerMapView(context, attributeSet);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IMapAdapter
    public View getInnerMapView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        Object[] args = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d9ea859002e01beb03cb1cfe6d1fac93", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "d9ea859002e01beb03cb1cfe6d1fac93");
        }
        this.mContext = context;
        decideMapAdapter();
        return this.mDelegateAdapter.getInnerMapView(context, attributeSet, defStyleAttr);
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IMapAdapter
    public IMapView getMapView() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "e31fd22948e54d74b3fe917b35aa6d29", 4611686018427387904L)) {
            return (IMapView) PatchProxy.accessDispatch(args, this, redirect, false, "e31fd22948e54d74b3fe917b35aa6d29");
        }
        return this.mDelegateAdapter.getMapView();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IMapAdapter
    public MTMap getMap() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7cacad74b294a658186695e96c5ed99c", 4611686018427387904L)) {
            return (MTMap) PatchProxy.accessDispatch(args, this, redirect, false, "7cacad74b294a658186695e96c5ed99c");
        }
        return this.mDelegateAdapter.getMap();
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IMapAdapter
    public int getMapType() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fbe921db947d56eeeb62ca50c5b5045f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, false, "fbe921db947d56eeeb62ca50c5b5045f")).intValue();
        }
        IMapAdapter delegateAdapter = this.mDelegateAdapter;
        // With no delegate yet, this returns the stored field instead. For example, it gives 3
        // when only mapType has been set to 3.
        return delegateAdapter != null ? delegateAdapter.getMapType() : this.mapType;
    }

    /**
     * Reads mapType and isTextureMapView, so both must be set before the call. For example,
     * mapType 2 with isTextureMapView true loads BaiduMapAdapter through its (boolean) constructor
     * with the argument true.
     */
    public void createDelegateAdapter() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "4d488f455303aa0c65994be028dcfcd5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "4d488f455303aa0c65994be028dcfcd5");
            return;
        } else if (this.mapType == 1) {
            this.mDelegateAdapter = (IMapAdapter) ReflectUtils.newInstance("com.sankuai.meituan.mapsdk.tencentadapter.TencentMapAdapter", parameterTypes, new Object[]{Boolean.valueOf(this.isTextureMapView)});
        } else if (this.mapType == 2) {
            this.mDelegateAdapter = (IMapAdapter) ReflectUtils.newInstance("com.sankuai.meituan.mapsdk.baiduadapter.BaiduMapAdapter", parameterTypes, new Object[]{Boolean.valueOf(this.isTextureMapView)});
        } else if (this.mapType == 0) {
            this.mDelegateAdapter = (IMapAdapter) ReflectUtils.newInstance("com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMapAdapter", parameterTypes, new Object[]{Boolean.valueOf(this.isTextureMapView)});
        } else if (this.mapType == 3) {
            this.mDelegateAdapter = (IMapAdapter) ReflectUtils.newInstance("com.sankuai.meituan.mapsdk.mtmapadapter.NativeMapAdapter", parameterTypes, new Object[]{Boolean.valueOf(this.isTextureMapView)});
        } else {
            // Unknown types such as 4 or -1 are logged and rejected with IllegalStateException
            // before any reflection is attempted.
            LogUtil.e("mtmap_adapter_create_fail:" + this.mapType);
            throw new IllegalStateException("地图类型错误，请检查config地图类型，或地图SDK是否正确初始化。 mapType=" + this.mapType);
        }
        // A null from ReflectUtils.newInstance is logged and reported as IllegalArgumentException.
        // Otherwise the new delegate receives whatever options are stored at this moment, which
        // may be null.
        if (this.mDelegateAdapter != null) {
            this.mDelegateAdapter.setMapViewOptions(this.mapViewOptions);
            return;
        }
        LogUtil.e("mtmap_adapter_create_fail:" + this.mapType);
        throw new IllegalArgumentException("please check target module exist");
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IMapAdapter
    public void setMapViewOptions(MapViewOptions mapViewOptions) {
        // Only stores the options; they reach a delegate only when createDelegateAdapter runs
        // after this call.
        this.mapViewOptions = mapViewOptions;
    }

}
