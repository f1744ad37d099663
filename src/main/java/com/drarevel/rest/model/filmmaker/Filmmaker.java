/*
 * Plain data holder for one ranked celebrity tied to a movie, with a current and previous rank, a
 * new flag and display strings. It does no parsing itself. The three constructors differ only in
 * how many fields they set, and every String field starts empty unless a caller passes a value.
 */
package com.drarevel.rest.model.filmmaker;

public class Filmmaker  {

    public long celebrityId;

    public String celebrityName;

    public String celebrityImg;

    public boolean isNew;

    public int lastRank;

    public long movieId;

    public String movieImg;

    public String movieName;

    public String pubDesc;

    public int rank;

    public int showst;

    /**
     * The no-arg form leaves the ids, ranks, isNew and showst at Java defaults, 0 or false.
     */
    public Filmmaker() {
        celebrityName = "";
        celebrityImg = "";
        movieImg = "";
        movieName = "";
        pubDesc = "";
    }
    /**
     * Sets only the id, so the other numeric and boolean fields keep 0 or false and the strings
     * stay empty.
     */
    public Filmmaker(long celebrityId) {
        celebrityName = "";
        celebrityImg = "";
        movieImg = "";
        movieName = "";
        pubDesc = "";
        this.celebrityId = celebrityId;
    }

    /**
     * The parameter order differs from the field order: movieImg comes before movieId here, so
     * callers passing arguments by position must follow this signature.
     */
    public Filmmaker(long celebrityId, String celebrityName, String celebrityImg, boolean isNew, int lastRank, String movieImg, long movieId, String movieName, String pubDesc, int rank,int showst) {
        // These empty-string assignments are overwritten just below by the parameters, so a null
        // argument leaves that field null.
        this.celebrityName = "";
        this.celebrityImg = "";
        this.movieImg = "";
        this.movieName = "";
        this.pubDesc = "";
        this.celebrityId = celebrityId;
        this.celebrityName = celebrityName;
        this.celebrityImg = celebrityImg;
        this.isNew = isNew;
        this.lastRank = lastRank;
        this.movieImg = movieImg;
        this.movieId = movieId;
        this.movieName = movieName;
        this.pubDesc = pubDesc;
        this.rank = rank;
        this.showst = showst;
    }


    public long getCelebrityId() {
        return celebrityId;
    }

    public void setCelebrityId(long celebrityId) {
        this.celebrityId = celebrityId;
    }

    public String getCelebrityName() {
        return celebrityName;
    }

    public void setCelebrityName(String celebrityName) {
        this.celebrityName = celebrityName;
    }

    public String getCelebrityImg() {
        return celebrityImg;
    }

    public void setCelebrityImg(String celebrityImg) {
        this.celebrityImg = celebrityImg;
    }

    /**
     * The accessor is named getIsNew, keeping the field name with a get prefix, rather than isNew.
     */
    public boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public int getLastRank() {
        return lastRank;
    }

    public void setLastRank(int lastRank) {
        this.lastRank = lastRank;
    }

    public String getMovieImg() {
        return movieImg;
    }

    public void setMovieImg(String movieImg) {
        this.movieImg = movieImg;
    }

    public long getMovieId() {
        return movieId;
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public String getPubDesc() {
        return pubDesc;
    }

    public void setPubDesc(String pubDesc) {
        this.pubDesc = pubDesc;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }


    public int getShowst() {
        return showst;
    }

    public void setShowst(int showst) {
        this.showst = showst;
    }
}
