package com.sankuai.titans.protocol.webcompat.elements;

import org.json.JSONObject;

/**
 * The middle of a web container's title bar.
 */
public interface ITitleContent {
    String getTitleText();

    void setTitleText(String title);

    void setTitleContentParams(JSONObject params);

    int getCalculatedWidth();
}
