/*
 * Holds dt and smstitle with getters. menu has only a setter and is read through the field.
 */
package com.meituan.movie.model.datarequest.order.bean;

public class DealInsideGroupOrder {
    public int dt;
    public String smstitle;
    public String menu;

    public int getDt() {
        return dt;
    }

    public String getSmstitle() {
        return smstitle;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }
}
