package com.meituan.movie.model.datarequest.cartoon.bean;

/**
 * A cartoon deal's buyer rating: the average score and how many buyers rated it.
 */
public class CartoonScoreBean {
    public float score;
    public int total;

    public float getScore() {
        return score;
    }

    public int getTotal() {
        return total;
    }
}
