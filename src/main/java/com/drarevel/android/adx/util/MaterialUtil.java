package com.drarevel.android.adx.util;

import android.text.TextUtils;

import com.drarevel.android.adx.bean.CustomizeMaterialItemVO;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Fills a material object from ad material items: each item's value goes into the String field
 * named by its code.
 */
public final class MaterialUtil {

    private MaterialUtil() {
    }

    public static <T> T parse(List<CustomizeMaterialItemVO> items, Class<T> materialClass) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        try {
            T material = materialClass.newInstance();
            for (CustomizeMaterialItemVO item : items) {
                if (item == null || TextUtils.isEmpty(item.code)) {
                    continue;
                }
                try {
                    Field field = materialClass.getField(item.code);
                    if (field.getType() == String.class) {
                        field.set(material, item.value);
                    }
                } catch (NoSuchFieldException e) {
                    // an item that the material has no field for is skipped
                }
            }
            return material;
        } catch (Exception e) {
            return null;
        }
    }
}
