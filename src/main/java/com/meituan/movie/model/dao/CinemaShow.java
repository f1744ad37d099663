/*
 * Holds one show row as seventeen independent fields behind plain getters and setters; no method
 * here derives one field from another or checks any value.
 */
package com.meituan.movie.model.dao;

/**
 * A row of CinemaShowDao's table CINEMA_SHOW; the fields follow its columns.
 */
public class CinemaShow {
    private long showId;
    private String tm;
    private String seqNo;
    private String tp;
    private int ticketStatus;
    private String lang;
    private int embed;
    private String th;
    private int reservedMin;
    private boolean sell;
    /**
     * sellPr and pr are floats, which hold about seven significant digits, so amounts are not
     * exact decimals and can differ slightly after arithmetic.
     */
    private float sellPr;
    private int showClosedSeat;
    private float pr;
    private long lastModified;
    /**
     * id is separate from showId and movieId; the three longs are set independently and nothing
     * here keeps them in agreement.
     */
    private long id;
    private String dt;
    private long movieId;

    /**
     * Leaves all fields at Java defaults: null strings, 0 numbers and sell false.
     */
    public CinemaShow() {
    }

    /**
     * The seventeen arguments follow the field order, showId first and movieId last; many
     * neighbours share a type (three longs, two floats, several ints and strings), so a misordered
     * call still compiles.
     */
    public CinemaShow(long showId, String tm, String seqNo, String tp, int ticketStatus, String lang, int embed, String th, int reservedMin, boolean sell, float sellPr, int showClosedSeat, float pr, long lastModified, long id, String dt, long movieId) {
        this.showId = showId;
        this.tm = tm;
        this.seqNo = seqNo;
        this.tp = tp;
        this.ticketStatus = ticketStatus;
        this.lang = lang;
        this.embed = embed;
        this.th = th;
        this.reservedMin = reservedMin;
        this.sell = sell;
        this.sellPr = sellPr;
        this.showClosedSeat = showClosedSeat;
        this.pr = pr;
        this.lastModified = lastModified;
        this.id = id;
        this.dt = dt;
        this.movieId = movieId;
    }

    public long getShowId() {
        return showId;
    }

    public void setShowId(long showId) {
        this.showId = showId;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getTp() {
        return tp;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public int getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(int ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getEmbed() {
        return embed;
    }

    public void setEmbed(int embed) {
        this.embed = embed;
    }

    public String getTh() {
        return th;
    }

    public void setTh(String th) {
        this.th = th;
    }

    public int getReservedMin() {
        return reservedMin;
    }

    public void setReservedMin(int reservedMin) {
        this.reservedMin = reservedMin;
    }

    /**
     * Named getSell rather than isSell, the same pattern as getChoosed and getHasMore elsewhere in
     * this package.
     */
    public boolean getSell() {
        return sell;
    }

    public void setSell(boolean sell) {
        this.sell = sell;
    }

    public float getSellPr() {
        return sellPr;
    }

    public void setSellPr(float sellPr) {
        this.sellPr = sellPr;
    }

    public int getShowClosedSeat() {
        return showClosedSeat;
    }

    public void setShowClosedSeat(int showClosedSeat) {
        this.showClosedSeat = showClosedSeat;
    }

    public float getPr() {
        return pr;
    }

    public void setPr(float pr) {
        this.pr = pr;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public long getMovieId() {
        return movieId;
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }
}
