/*
 * Carries the data of an FFP start: activity, tech stack, page name, start time, root view, render
 * type and trace id, all as public mutable fields. Four constructors each take a growing set of
 * these values and set the rest to null. toString prints them all for logging. Each method first
 * yields to a PatchProxy replacement body when one is registered.
 */
package com.meituan.android.common.weaver.interfaces.ffp;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * FFP start 事件，包含页面 activity，pageName,以及开始时间等.
 */
public class FFPStartEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public String techStack; // 技术栈
    public String pageName;
    public long startTime;
    public View rootView;
    public String renderType;
    public String traceId;

    /**
     * Only the name and start time are given; every other reference field is null.
     */
    public FFPStartEvent(String pageName, long startTime) {
        Object[] args = {pageName, startTime};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13729446)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13729446);
            return;
        }
        this.activity = null;
        this.techStack = null;
        this.pageName = pageName;
        this.startTime = startTime;
        this.rootView = null;
        this.renderType = null;
        this.traceId = null;
    }

    /**
     * Adds the activity; timeInMs becomes startTime.
     */
    public FFPStartEvent(Activity activity, String pageName, long timeInMs) {
        Object[] args = {activity, pageName, timeInMs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13429775)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13429775);
            return;
        }
        this.activity = activity;
        this.techStack = null;
        this.pageName = pageName;
        this.startTime = timeInMs;
        this.rootView = null;
        this.renderType = null;
        this.traceId = null;
    }

    /**
     * Sets everything except traceId, which is left null.
     */
    public FFPStartEvent(Activity activity, String techStack, String pageName, long timeInMs, View rootView, String renderType) {
        Object[] args = {activity, techStack, pageName, timeInMs, rootView, renderType};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5045282)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5045282);
            return;
        }
        this.activity = activity;
        this.techStack = techStack;
        this.pageName = pageName;
        this.startTime = timeInMs;
        this.rootView = rootView;
        this.renderType = renderType;
        this.traceId = null;
    }

    /**
     * The only constructor that sets traceId. As in the other constructors, a dispatched patch
     * returns before any field is assigned, leaving every reference null and startTime at 0.
     */
    public FFPStartEvent(Activity activity, String techStack, String pageName, long timeInMs, View rootView, String renderType, String traceId) {
        Object[] args = {activity, techStack, pageName, timeInMs, rootView, renderType, traceId};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7466766)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7466766);
            return;
        }
        this.activity = activity;
        this.techStack = techStack;
        this.pageName = pageName;
        this.startTime = timeInMs;
        this.rootView = rootView;
        this.renderType = renderType;
        this.traceId = traceId;
    }

    @Override
    public String toString() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2010750)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2010750);
        }
        // The activity is printed through FFPUtil.idOfObj instead of its own toString, while
        // rootView is printed with its own toString.
        return "FFPStartEvent{" +
                "activity=" + FFPUtil.idOfObj(activity) +
                ", techStack=" + techStack +
                ", pageName=" + pageName +
                ", startTime=" + startTime +
                ", rootView=" + rootView +
                ", renderType=" + renderType +
                ", traceId=" + traceId +
                '}';
    }
}
