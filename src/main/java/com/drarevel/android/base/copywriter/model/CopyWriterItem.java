/*
 * Pairs one view with its list of CopyWriterAttr entries and applies them to that view, optionally
 * formatting string entries with arguments through CopyWriterHelper; makeVisible also shows the
 * view. Nothing is applied while the view is null or the list is null or empty.
 */
package com.drarevel.android.base.copywriter.model;

import android.view.View;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;

import java.util.List;

/**
 * 一个 View 与其上可由下发文案替换的属性
 */
public final class CopyWriterItem {

    public View view;
    public List<CopyWriterAttr> attributes;

    /**
     * 将各属性设置到 view 中
     */
    public final void apply() {
        if (view == null || isEmpty(attributes)) {
            return;
        }
        for (CopyWriterAttr attr : attributes) {
            attr.apply(view);
        }
    }

    /**
     * 同 apply，字符串文案以 args 格式化
     */
    public final void apply(Object... args) {
        if (view == null || isEmpty(attributes)) {
            return;
        }
        for (CopyWriterAttr attr : attributes) {
            // Only string entries on a TextView are formatted with args; any other entry, or any
            // entry on a view that is not a TextView, goes through its own apply unchanged.
            if (view instanceof TextView && "string".equals(attr.attrValueTypeName)) {
                ((TextView) view).setText(CopyWriterHelper.getInstance(view.getContext())
                        .getFormattedString(attr.attrValueRefId, args));
            } else {
                attr.apply(view);
            }
        }
    }

    /**
     * 设置文案并显示 view
     */
    public final void makeVisible() {
        apply();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void makeVisible(Object... args) {
        apply(args);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 释放属性，view 保留
     */
    public final void clean() {
        if (!isEmpty(attributes)) {
            // Clears the list in place, so anyone holding the same list also sees it empty.
            attributes.clear();
        }
    }

    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.isEmpty();
    }
}
