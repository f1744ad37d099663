/*
 * Keeps the process-wide current map type in a static AtomicInteger that is seeded from
 * MapsInitializer.getMapType() when the class loads. getCurrentMapType and setCurrentMapType read
 * and replace that value, and each access is atomic and visible across threads.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicInteger;

public class MapTypeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Later changes to MapsInitializer's type are not picked up here; only setCurrentMapType
     * updates this value.
     */
    public static AtomicInteger atomicInteger = new AtomicInteger(MapsInitializer.getMapType());

    /**
     * 获取当前配置的类型
     */
    public static int getCurrentMapType() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 871496)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 871496);
        }
        return atomicInteger.get();
    }

    /**
     * 设置当前地图类型
     */
    public static void setCurrentMapType(int mapType) {
        if (PatchProxy.isSupport(new Object[]{new Integer(mapType)}, null, changeQuickRedirect, 14845508)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(mapType)}, null, changeQuickRedirect, 14845508);
            return;
        }
        atomicInteger.set(mapType);
    }
}
