// Stand-in for the maker's model SDK (com.dianping.model): the short message an API answer carries with an error, its code, title, content, flag and data.
package com.dianping.model;

public class SimpleMsg {
    public int statusCode;
    public String title;
    public String content;
    public int flag;
    public String data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getFlag() {
        return flag;
    }

    public String getData() {
        return data;
    }
}
