/*
 * Serializable holder that pairs a payload of caller-chosen type T with a StateListDrawable; both
 * public fields stay null until assigned.
 */
package com.drarevel.events.adapter.model;

import android.graphics.drawable.StateListDrawable;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class LittleVideoModel<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T tabLittleVideoModel;// 小视频数据
    public StateListDrawable stateListDrawable;// 背景图片
}
