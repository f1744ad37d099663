package com.meituan.movie.model.datarequest.order.bean;

/**
 * The state of the order that a seat order was moved from.
 */
public class MigrateVO$MigrateSourceVO {
    public int status;

    public int getStatus() {
        return status;
    }
}
