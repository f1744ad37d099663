/*
 * Serializable record of an update timestamp, a jump URL and an int topBar value, which default to
 * 0, null and 0.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 小视频Model
 */
public class LittleVideoUrlModel implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    public long updateTime;
    public String jumpUrl;// 跳转链接
    public int topBar;// 小视频展示状态
}
