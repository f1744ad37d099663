package com.sankuai.common.stat;

/**
 * Statistics values that the pages share for the running session.
 */
public final class StatParams {

    /** The cinema list's tracking id, kept from the last list response. */
    public static String cinemaStid;

    private StatParams() {
    }
}
