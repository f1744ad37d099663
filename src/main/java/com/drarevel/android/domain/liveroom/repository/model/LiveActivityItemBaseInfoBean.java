/*
 * Holds the fields that the film, celebrity and custom item beans inherit, and it is Serializable
 * so items can be passed whole.
 */
package com.drarevel.android.domain.liveroom.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class LiveActivityItemBaseInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String id;
    public String itemId;
    public String activityId;
    public int itemType;
    public String itemTypeDesc;
    /**
     * checkIsRecommend treats a value of 1 as recommended.
     */
    public int recommendStatus;   // 是否是正在推荐的item
    public int itemSeqNum;
}
