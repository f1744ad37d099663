/*
 * Holds one menu line: content and specification text, an int total and type, and a sep flag, all
 * with getters only.
 */
package com.meituan.movie.model.datarequest.order.bean;

public class MenuItemBean {
    public String content;
    public String specification;
    public int total;
    public int type;
    public boolean sep;

    public String getContent() {
        return content;
    }

    public String getSpecification() {
        return specification;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    /**
     * Uses the is prefix, as bean naming does for a boolean field.
     */
    public boolean isSep() {
        return sep;
    }
}
