/*
 * Pairs one view with the attributes to apply to it. apply runs each attribute against the view in
 * list order, and clear empties the list. The view must be set before toString is called, because
 * toString dereferences it.
 */
package com.drarevel.android.base.copywriter.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * NameSpace: com.drarevel.android.base.copywriter.model
 */
public final class CopyWriterAttrHolder {

    public View view;

    public List<CopyWriterAttr> attrs;

    public CopyWriterAttrHolder() {
        this.attrs = new ArrayList<>();
    }

    /**
     * 将attr的属性设置到view中
     */
    public final void apply() {
        // A null or empty list means there is nothing to apply, so a null view is never reached in
        // that case.
        if (isEmpty(this.attrs)) {
            return;
        }
        for (CopyWriterAttr attr : this.attrs) {
            attr.apply(this.view);
        }
    }

    /**
     * 释放资源
     */
    public final void clear() {
        if (isEmpty(this.attrs)) {
            return;
        }
        this.attrs.clear();
    }

    @Override
    public final String toString() {
        return "MovieCopyWriterAttr [view=" + this.view.getClass().getSimpleName() +
                ", attrs=" + attrs + "]";
    }

    /**
     * Treats a null list the same as an empty one.
     */
    public static <T> boolean isEmpty(List<T> ts) {
        return ts == null || (ts.isEmpty());
    }
}
