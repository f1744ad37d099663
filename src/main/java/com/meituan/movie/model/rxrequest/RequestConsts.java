/*
 * Shared string names used as keys by the rx request code; each constant's value is the key text
 * itself.
 */
package com.meituan.movie.model.rxrequest;

public interface RequestConsts {
    public static final String CHANNEL = "channel";
    public static final String CINEMA_ID = "cinemaId";
    public static final String NEED_AUTHORIZATION_HEADER = "needAuthorization";
    public static final String TOKEN = "token";
    public static final String VERSION_NAME = "versionName";
}
