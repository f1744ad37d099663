/*
 * Creates copy-writer attribute models by calling copy() on a prototype registered under the
 * attribute name, then filling in the reference id, reference name and type name. The two
 * prototypes are keyed "priceTextFormat" and "text", and hasModel reports whether a name is one of
 * the registered keys.
 */
package com.drarevel.android.base.copywriter;

import com.drarevel.android.base.copywriter.model.CopyWriterAttr;
import com.drarevel.android.base.copywriter.model.PriceCopyWriterAttr;
import com.drarevel.android.base.copywriter.model.TextCopyWriterAttr;
import com.drarevel.android.base.util.StorageUtils;

import java.util.HashMap;

public final class CopyWriterFactory {
    public static final HashMap<String, CopyWriterAttr> templates = new HashMap<>();

    static {
        templates.put("priceTextFormat", new PriceCopyWriterAttr());
        templates.put("text", new TextCopyWriterAttr());
    }

    public static CopyWriterAttr createModel(String attrName, int attrValueRefId, String attrValueRefName, String attrValueTypeName) {
        CopyWriterAttr referenceCopy;
        try {
            // Fields are set below on the result of copy(), not on the shared template held in the
            // map.
            referenceCopy = templates.get(attrName).copy();
        } catch (CloneNotSupportedException e) {
            StorageUtils.logError(e);
            referenceCopy = null;
        }
        if (referenceCopy == null) {
            return null;
        }
        referenceCopy.attrName = attrName;
        referenceCopy.attrValueRefId = attrValueRefId;
        referenceCopy.attrValueRefName = attrValueRefName;
        referenceCopy.attrValueTypeName = attrValueTypeName;
        return referenceCopy;
    }

    public static boolean hasModel(String attrName) {
        return templates.containsKey(attrName);
    }
}
