/*
 * Identifies one reservation by bizType, orderId, projectId and teamId. It does not implement
 * Serializable.
 */
package com.meituan.android.movie.tradebase.home.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class ShowTicketRemindHideInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int bizType;
    public long orderId;
    public long projectId;
    public long teamId;
}
