/*
 * Holds the int codes for room status, from UNKNOWN at 0 up to COUNT_DOWN_NOT_BEGIN_LIVE at 5.
 */
package com.drarevel.android.domain.liveroom.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

public class RoomStatus {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int COUNT_DOWN_NOT_BEGIN_LIVE = 5;
    public static final int LIVED = 3;
    public static final int LIVING = 2;
    /**
     * This equals COUNT_DOWN_NOT_BEGIN_LIVE, which is the highest code defined here.
     */
    public static final int MAX_STATUS = 5;
    public static final int NOT_BEGIN = 1;
    public static final int PLAY_BACK = 4;
    public static final int UNKNOWN = 0;
}
