/*
 * Serializable event that carries a double flag, a tag and a title. The no-argument constructor
 * leaves all three at their defaults. The two-argument constructor delegates to the three-argument
 * one with an empty title, then runs its own Robust patch check.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

/**
 * @desc:tab双击事件
 */
public class TabClickModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isDouble;
    public String tag;
    public String title;

    public TabClickModel() {
    }

    public TabClickModel(boolean isDouble, String tag) {
        // Delegation runs first, so the fields are already assigned before the check below, unless
        // the three-argument patch path returned early. A dispatch below runs in addition to that
        // work and has no return afterwards.
        this(isDouble, tag, "");
        Object[] objArr = {Byte.valueOf(isDouble ? (byte) 1 : (byte) 0), tag};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5198288)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5198288);
        }
    }

    public TabClickModel(boolean isDouble, String tag, String title) {
        Object[] objArr = {Byte.valueOf(isDouble ? (byte) 1 : (byte) 0), tag, title};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14544244)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14544244);
            return;
        }
        this.isDouble = isDouble;
        this.tag = tag;
        this.title = title;
    }
}
