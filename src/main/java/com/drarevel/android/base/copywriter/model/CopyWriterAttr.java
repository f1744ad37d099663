/*
 * Base for one view attribute whose value is a resource reference: each subclass reads
 * attrValueTypeName and attrValueRefId in apply and pushes the matching localized value into a
 * view. Copies are shallow field-by-field clones made through Object.clone.
 */
package com.drarevel.android.base.copywriter.model;

import android.view.View;

import com.drarevel.android.base.util.StorageUtils;

/**
 * NameSpace: com.drarevel.android.base.copywriter.model
 */
public abstract class CopyWriterAttr implements Cloneable {

    public String attrName;
    public int attrValueRefId;
    public String attrValueRefName;
    /**
     * The subclasses shown act only when this equals "string".
     */
    public String attrValueTypeName;

    public abstract void apply(View view);

    /**
     * 浅拷贝
     *
     * @return 拷贝，失败时为 null
     */
    public final CopyWriterAttr copy() throws CloneNotSupportedException {
        CopyWriterAttr clone = null;
        try {
            // Because the class implements Cloneable, Object.clone succeeds and copies all four
            // fields by reference.
            clone = (CopyWriterAttr) super.clone();
        } catch (CloneNotSupportedException ce) {
            StorageUtils.logError(ce);
        }
        return clone;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, so a failed clone comes back as null.
        return copy();
    }

    @Override
    public String toString() {
        return "MovieCopyWriterAttr \n[\n" +
                "attrName=" + attrName + ", \n" +
                "attrValueRefId=" + attrValueRefId + ", \n" +
                "attrValueRefName=" + attrValueRefName + ", \n" +
                "attrValueTypeName=" + attrValueTypeName + "\n]";
    }
}
