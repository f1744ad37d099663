/*
 * Wraps a single double price, 0.0 until setPrice runs.
 */
package com.meituan.movie.model.dao;

public class Pricecalendar {
    private double price;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
