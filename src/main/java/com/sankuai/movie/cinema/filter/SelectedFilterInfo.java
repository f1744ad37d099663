package com.sankuai.movie.cinema.filter;

import com.meituan.movie.model.rxrequest.bean.cinema.SubItem;

import java.io.Serializable;

/**
 * The option chosen in each filter category of the cinema filter dialog; null where none is.
 */
public class SelectedFilterInfo implements Serializable {
    public SubItem brand;
    public SubItem district;
    public SubItem hallType;
    public SubItem service;
    public SubItem subway;

    /** The option chosen in the category of the given SubItem code (SubItem.BRAND ... SubItem.SERVICE). */
    public SubItem get(int type) {
        switch (type) {
            case SubItem.BRAND:
                return brand;
            case SubItem.DISTRICT:
                return district;
            case SubItem.SUBWAY:
                return subway;
            case SubItem.HALL_TYPE:
                return hallType;
            case SubItem.SERVICE:
                return service;
            default:
                return null;
        }
    }

    /** Chooses the option in its category; a category's choice replaces the one before it. */
    public void select(int type, SubItem item) {
        switch (type) {
            case SubItem.BRAND:
                brand = item;
                break;
            case SubItem.DISTRICT:
                district = item;
                break;
            case SubItem.SUBWAY:
                subway = item;
                break;
            case SubItem.HALL_TYPE:
                hallType = item;
                break;
            case SubItem.SERVICE:
                service = item;
                break;
            default:
                break;
        }
    }
}
