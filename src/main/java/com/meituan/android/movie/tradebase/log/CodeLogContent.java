package com.meituan.android.movie.tradebase.log;

/**
 * The JSON body of a code-log entry: the current city, the signed-in user and the error text.
 */
public class CodeLogContent {
    public String cityName;
    public long userId;
    public String message;
}
