package com.meituan.android.interfaces;

/**
 * One title-bar icon that the page set: its text and the answer sent to the page when it is clicked.
 */
public class IconResponseData {
    private String text;
    private String jsResponse;

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getJsResponse() {
        return this.jsResponse;
    }

    public void setJsResponse(String jsResponse) {
        this.jsResponse = jsResponse;
    }
}
