/*
 * Serializable holder for the cinema list filters, one MovieSubItem root per category; each has
 * method reports whether that category's root exists and has at least one child.
 */
package com.sankuai.movie.trade.cinema;

import java.io.Serializable;

public class MovieCinemaFilterInfo implements Serializable {

    public MovieSubItem district;
    public MovieSubItem subway;
    public MovieSubItem dim;
    public MovieSubItem hallType;
    public MovieSubItem language;
    public MovieSubItem brand;
    public MovieSubItem service;
    public MovieSubItem timeRanges;

    public boolean hasDistrict() {
        // A root that exists but whose subItems are empty, as judged by noSubItems, counts as
        // absent.
        return district != null && !district.noSubItems();
    }

    public boolean hasSubway() {
        return subway != null && !subway.noSubItems();
    }

    public boolean hasHallType() {
        return hallType != null && !hallType.noSubItems();
    }

    public boolean hasBrand() {
        return brand != null && !brand.noSubItems();
    }

    public boolean hasService() {
        return service != null && !service.noSubItems();
    }

    public boolean hasTimeRanges() {
        return timeRanges != null && !timeRanges.noSubItems();
    }
}
