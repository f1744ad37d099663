/*
 * Holds a single partake flag, which is false until it is set.
 */
package com.meituan.movie.model.datarequest.order.bean;

public class Promotion {
    public boolean partake;

    public boolean isPartake() {
        return partake;
    }
}
