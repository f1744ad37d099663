/*
 * A serializable snapshot of copy text: a version number, a key-to-text map and a list of disabled
 * keys, plus a lookup into the map.
 */
package com.drarevel.android.base.copywriter.model;

import com.drarevel.android.base.util.StorageUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * NameSpace: com.drarevel.android.base.copywriter.model
 */
public class MovieCopyWriterBean implements Serializable {

    public int versionId;

    public Map<String, String> texts;

    public ArrayList<String> disabledTexts;

    /**
     * 获取文案对应的文字
     *
     * @param key 后台文案key
     * @return 替换的文字
     */
    public String getCopyWriterRes(String key) {
        String result = null;
        // A null or empty map yields null, and so does a missing key.
        if (!StorageUtils.isMapEmpty(this.texts)) {
            if (this.texts.containsKey(key)) {
                result = this.texts.get(key);
            }
        }
        return result;
    }
}
