/*
 * Pairs a room id with an int status.
 */
package com.drarevel.android.domain.liveroom.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

public class LivingStatus {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String roomId;
    public int status;
}
