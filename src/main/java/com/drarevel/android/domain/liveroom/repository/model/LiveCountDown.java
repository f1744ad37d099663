/*
 * Response of getRoomCountDownTime, giving the room id with its countdown and play start time,
 * both held as strings.
 */
package com.drarevel.android.domain.liveroom.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

public class LiveCountDown {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String roomId;
    public String countDownTime;
    public String playStartTime;
}
