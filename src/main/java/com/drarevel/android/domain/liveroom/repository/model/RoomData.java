/*
 * Response of getRoomShowNum, giving the viewer, bullet and up counters plus an int
 * clientDataPeriod.
 */
package com.drarevel.android.domain.liveroom.repository.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class RoomData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int bulletNum;
    public int clientDataPeriod;
    public int liveShowNum;
    public int upCount;
}
