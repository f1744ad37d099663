/*
 * Combines the dynamic-map contract with the JNI object contract and adds no members of its own.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import com.sankuai.meituan.mapsdk.maps.interfaces.IDynamicMap;

public interface IMTDynamicMap extends IDynamicMap, IMTJNIObject {

}
