package com.meituan.android.common.aidata.net;

/**
 * The answer of the engine's query server: its "code" (-1 where the answer gives none), its
 * message and its "data" text.
 */
public class HttpResult {
    public int code = -1;
    public String msg = "";
    public String data = "";
}
