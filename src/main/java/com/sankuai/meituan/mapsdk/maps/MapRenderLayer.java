/*
 * A map view built on AbstractMapView whose only shown behaviour of its own is a getMapRenderType
 * override that returns 2. Each constructor first passes its arguments unchanged to the matching
 * parent constructor, as Java requires, and only then offers the call to PatchProxy. A patch can
 * therefore add work after construction, but it cannot change which parent constructor ran. The
 * constructors cover creation in code with an optional map type, Platform, key and secret, and
 * creation with an AttributeSet with an optional map type.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.Platform;

public class MapRenderLayer extends AbstractMapView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MapRenderLayer(Context context) {
        super(context);
        // Unlike the static utilities, this check passes the new instance as the receiver, so a
        // patch can act on the object the parent has already set up.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12967128)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12967128);
        }
    }

    public MapRenderLayer(Context context, int mapType) {
        super(context, mapType);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(mapType)}, this, changeQuickRedirect, 6865172)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(mapType)}, this, changeQuickRedirect, 6865172);
        }
    }

    public MapRenderLayer(Context context, int mapType, Platform platform) {
        super(context, mapType, platform);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(mapType), platform}, this, changeQuickRedirect, 7499870)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(mapType), platform}, this, changeQuickRedirect, 7499870);
        }
    }

    public MapRenderLayer(Context context, int mapType, Platform platform, String key) {
        super(context, mapType, platform, key);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(mapType), platform, key}, this, changeQuickRedirect, 11202051)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(mapType), platform, key}, this, changeQuickRedirect, 11202051);
        }
    }

    /**
     * Key and secret go to the parent exactly as given; nothing here checks them for null or empty
     * values.
     */
    public MapRenderLayer(Context context, int mapType, Platform platform, String key, String secret) {
        super(context, mapType, platform, key, secret);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(mapType), platform, key, secret}, this, changeQuickRedirect, 12409942)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(mapType), platform, key, secret}, this, changeQuickRedirect, 12409942);
        }
    }

    public MapRenderLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 6682781)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 6682781);
        }
    }

    public MapRenderLayer(Context context, AttributeSet attrs, int mapType) {
        super(context, attrs, mapType);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(mapType)}, this, changeQuickRedirect, 3977601)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(mapType)}, this, changeQuickRedirect, 3977601);
        }
    }

    /**
     * 返回地图渲染类型
     */
    @Override
    public int getMapRenderType() {
        // This returns a constant without a PatchProxy check, so every instance reports 2 and no
        // dispatched patch can change it.
        return 2;
    }
}
