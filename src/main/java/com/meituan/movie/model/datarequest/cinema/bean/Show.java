/*
 * Describes one screening with string, numeric and flag fields, each with a plain getter and
 * setter. The constructor sets lang, tp, tm, th, dt and showTag to empty strings, so a new object
 * returns "" for them rather than null. Other string fields, such as disDesc, preTag and seqNo,
 * start as null. The DISTYPE constants list the values defined for disType, which has no accessor.
 */
package com.meituan.movie.model.datarequest.cinema.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Show {

    /**
     * Codes 1 to 5 defined for disType; nothing in this class compares disType with them.
     */
    public static final int DISTYPE_ACTIVITY = 1;
    public static final int DISTYPE_SELL = 2;
    public static final int DISTYPE_EMEMBER = 3;
    public static final int DISTYPE_CINEMA = 4;
    public static final int DISTYPE_CINEMA_NO_SEAT = 5;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String lang;
    public String tp;
    public String tm;
    public String th;
    public int embed;
    public float sellPr;
    public String dt;
    public boolean sell;
    public String disDesc;
    public float disPrice;
    public int disType;
    public int preferential;
    public int showClosedSeat;
    public String preTag;
    public int ticketStatus;

    public String seqNo;
    public int reservedMin;
    public String showTag;

    public Show() {
        // If PatchProxy claims construction, the empty-string defaults below are skipped and those
        // six fields start as null.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2253070)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2253070);
            return;
        }

        // After construction these six fields hold "" instead of null, until a setter stores
        // another value, which may be null.
        lang = "";
        tp = "";
        tm = "";
        th = "";
        this.dt = "";
        this.showTag = "";
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getTh() {
        return th;
    }

    public void setTh(String th) {
        this.th = th;
    }

    public int getEmbed() {
        return embed;
    }

    public void setEmbed(int embed) {
        this.embed = embed;
    }

    public float getSellPr() {
        return sellPr;
    }

    public void setSellPr(float sellPr) {
        this.sellPr = sellPr;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public boolean isSell() {
        return sell;
    }

    public void setSell(boolean sell) {
        this.sell = sell;
    }

    public int getPreferential() {
        return preferential;
    }

    public void setPreferential(int preferential) {
        this.preferential = preferential;
    }

    public int getShowClosedSeat() {
        return showClosedSeat;
    }

    public void setShowClosedSeat(int showClosedSeat) {
        this.showClosedSeat = showClosedSeat;
    }

    public int getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(int ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public String getPreTag() {
        return preTag;
    }

    public void setPreTag(String preTag) {
        this.preTag = preTag;
    }

    /**
     * seqNo has no default, so this returns null until setSeqNo is called.
     */
    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public int getReservedMin() {
        return reservedMin;
    }

    /**
     * Stored as given, with no range check; the field starts at 0.
     */
    public void setReservedMin(int reservedMin) {
        this.reservedMin = reservedMin;
    }

    public String getShowTag() {
        return showTag;
    }

    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }
}
