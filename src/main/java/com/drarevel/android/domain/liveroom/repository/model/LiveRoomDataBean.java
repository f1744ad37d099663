/*
 * Response of setRoomData, whose three counters have the same names as the form fields that call
 * sends.
 */
package com.drarevel.android.domain.liveroom.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class LiveRoomDataBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int liveShowNum; // 累计观看量
    public int bulletNum;//   弹幕数量
    public int upCount; // 点赞数量
}
