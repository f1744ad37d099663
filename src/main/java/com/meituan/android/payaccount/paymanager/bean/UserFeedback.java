/*
 * Holds a feedback prompt: tip and type strings plus a list of FeedbackItem choices. The list
 * getter is the one accessor with logic: outside a patch redirect, it passes the stored list to
 * CollectionUtils.removeNullElements before returning it. The setter stores whatever list it is
 * given.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;

@JsonBean
public class UserFeedback implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -3755081928502126732L;
    /**
     * ArrayList is Serializable, but FeedbackItem must be too for a filled list to serialize.
     */
    private ArrayList<FeedbackItem> selectList;
    private String tip;
    private String type;

    public UserFeedback() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "f3636707aca01ca11e7e58f2ae7cdfae", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3636707aca01ca11e7e58f2ae7cdfae", new Class[0], Void.TYPE);
        }
    }

    public String getTip() {
        return this.tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, not a copy, so the removeNullElements step works on the same
     * list the caller then holds. When PatchProxy reports a redirect, the patched result is
     * returned and that step is skipped.
     */
    public ArrayList<FeedbackItem> getSelectList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "236588ac211e0c0cd88e6d5f2902fe24", new Class[0], ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "236588ac211e0c0cd88e6d5f2902fe24", new Class[0], ArrayList.class);
        }
        CollectionUtils.removeNullElements(this.selectList);
        return this.selectList;
    }

    /**
     * The list is stored unchanged; only getSelectList passes it to removeNullElements.
     */
    public void setSelectList(ArrayList<FeedbackItem> selectList) {
        this.selectList = selectList;
    }
}
