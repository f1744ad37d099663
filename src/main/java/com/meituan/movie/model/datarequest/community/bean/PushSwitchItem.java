/*
 * Data holder pairing a push source name with its int switch status.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class PushSwitchItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String sourceName;
    public int switchStatus;
}
