/*
 * Puts a value into a map only when allowed: a null map is ignored. Without override, an existing
 * key is kept even if its current value is null, because the check uses containsKey rather than
 * get.
 */
package com.dianping.dataservice.mapi.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * HashMap参数工具类
 * 提供静态方法操作HashMap参数
 */
public final class MapPutUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 向Map中放入参数
     * @param map 目标Map
     * @param key 键
     * @param value 值
     * @param override 是否覆盖已存在的值
     */
    public static void putParam(HashMap<String, String> map, String key, String value, boolean override) {
        Object[] args = new Object[]{
            map,
            key,
            value,
            override ? (byte) 1 : (byte) 0
        };
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10217675)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10217675);
            return;
        }
        if (map != null) {
            // With override true this is a plain put that replaces any existing value.
            if (override || !map.containsKey(key)) {
                map.put(key, value);
            }
        }
    }
}
