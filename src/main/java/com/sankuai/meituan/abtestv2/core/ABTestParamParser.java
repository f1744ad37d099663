/*
 * Looks up one named experiment parameter and returns it as the requested boxed type, or null
 * whenever it cannot. The declared paramType must match the requested class; asking for a type 2
 * value as Double, for example, gives null rather than a conversion.
 */
package com.sankuai.meituan.abtestv2.core;

import android.text.TextUtils;

import com.sankuai.meituan.abtestv2.mode.ABTestStrategyExtraBean;

import java.util.Map;

/**
 * type convert to java base type.
 */

public final class ABTestParamParser {

    /**
     * get param value.
     *
     * @param extraMap  实验参数
     * @param paramName 参数名字
     * @param clazz     需要转换的类型
     */
    public static <T> T getParamValue(Map<String, ABTestStrategyExtraBean> extraMap, String paramName, Class<T> clazz) {
        if (extraMap == null || extraMap.size() <= 0) {
            return null;
        }
        if (TextUtils.isEmpty(paramName)) {
            return null;
        }
        // A name absent from the map yields a null bean; reading its field in convertParam throws,
        // and the catch turns that into null.
        ABTestStrategyExtraBean bean = extraMap.get(paramName);
        return convertParam(bean, clazz);
    }

    private static <T> T convertParam(ABTestStrategyExtraBean bean, Class<T> cl) {
        try {
            if (bean.paramValue == null) {
                return null;
            }
            switch (bean.paramType) {
                case 1:
                case 5:
                    if (cl.equals(String.class)) {
                        //noinspection unchecked
                        return (T) bean.paramValue;
                    }
                    break;
                case 2:
                    if (cl.equals(Integer.class)) {
                        //noinspection unchecked
                        return (T) Integer.valueOf((int) Double.parseDouble(bean.paramValue.toString()));
                    }
                    break;
                case 3:
                    if (cl.equals(Boolean.class)) {
                        //noinspection unchecked
                        return (T) Boolean.valueOf(Boolean.parseBoolean(bean.paramValue.toString()));
                    }
                    break;
                case 4:
                    if (cl.equals(Double.class)) {
                        //noinspection unchecked
                        return (T) Double.valueOf(Double.parseDouble(bean.paramValue.toString()));
                    }
                    break;
                default:
                    break;

            }
        } catch (Exception e) {
            // Unparseable text, such as "abc" for type 4, lands here and returns null.
            return null;
        }
        return null;
    }
}
