/*
 * Showtime details for an order, with fields only. It holds the start, end and current timestamps,
 * an after-show flag, hall and sequence info, preformatted date and time texts, language, notices,
 * and two flags for showing section and region names.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class NodeShow implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long startTime;
    public long endTime;
    public long currentTime;
    public boolean afterShow;
    public String dim;
    public String hallName;
    public String seqNo;
    public String showTimeRangeDesc;
    public String showDateDesc;
    public String showStartTime;
    public String showEndTime;
    public String tips;
    public String notice;
    public String language;
    public String fansMeeting;
    public boolean displaySectionName;// 是否展示分区
    public boolean displayRegionName;// 是否展示区域名
}
