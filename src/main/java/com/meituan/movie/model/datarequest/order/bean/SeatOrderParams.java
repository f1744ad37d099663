/*
 * Collects the values for placing a seat order: fingerprint, migrate, seats, section id and name,
 * seqNo, user phone, original price, and cinema and movie ids and names. Every field has a setter,
 * but the cinema and movie fields have no getters and are read through the public fields. All
 * fields except the two ids are strings, so nothing is parsed or checked here.
 */
package com.meituan.movie.model.datarequest.order.bean;

public class SeatOrderParams {
    public String fingerprint;
    public String migrate;
    public String originalPrice;
    public String seats;
    public String sectionId;
    public String sectionName;
    public String seqNo;
    public String userPhone;
    /**
     * cinemaId and movieId are longs that stay 0 until their setters run.
     */
    public long cinemaId;
    public String cinemaName;
    public long movieId;
    public String movieName;

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getMigrate() {
        return migrate;
    }

    public void setMigrate(String migrate) {
        this.migrate = migrate;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setCinemaId(long cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    /**
     * originalPrice is kept as text, so a value like "39.9" keeps its exact digits and is never
     * rounded by float math here.
     */
    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }
}
