package com.meituan.android.movie.tradebase.cinema.model;

import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class CinemaPointBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<TButton> buttonList;
    public String content;
    public String title;

    public class TButton implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String content;
        public int type;
        public String url;
    }

    public TButton getBtnByIndex(int i) {
        Object[] params = {Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 9194970)) {
            return (TButton) PatchProxy.accessDispatch(params, this, redirect, 9194970);
        } else if (ListUtils.isListEmpty(this.buttonList) || i > this.buttonList.size() - 1) {
            return null;
        } else {
            return this.buttonList.get(i);
        }
    }

    public TButton getMainBtn() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 9890969)) {
            return (TButton) PatchProxy.accessDispatch(params, this, redirect, 9890969);
        }
        TButton tButton = null;
        if (ListUtils.isListEmpty(this.buttonList)) {
            return null;
        }
        for (int i = 0; i < this.buttonList.size(); i++) {
            if (getBtnByIndex(i) != null && getBtnByIndex(i).type == 1) {
                tButton = getBtnByIndex(i);
            }
        }
        return tButton;
    }

    public TButton getSubBtn() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 15079252)) {
            return (TButton) PatchProxy.accessDispatch(params, this, redirect, 15079252);
        }
        TButton tButton = null;
        if (ListUtils.isListEmpty(this.buttonList)) {
            return null;
        }
        for (int i = 0; i < this.buttonList.size(); i++) {
            if (getBtnByIndex(i) != null && getBtnByIndex(i).type == 2) {
                tButton = getBtnByIndex(i);
            }
        }
        return tButton;
    }

    public String getMainBtnUrl() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 5764379)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 5764379);
        }
        if (getMainBtn() != null) {
            return getMainBtn().url;
        }
        return "";
    }

    public String getSubBtnUrl() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 2373683)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, 2373683);
        } else if (getSubBtn() != null) {
            return getSubBtn().url;
        } else {
            return "";
        }
    }
}
