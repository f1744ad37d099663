/*
 * A serializable holder for a button's text, its colour string and a pre-show flag. The getters
 * and setters neither parse nor check the colour.
 */
package com.drarevel.android.common.model;

import java.io.Serializable;

/**
 * 影片状态按钮：文字、背景色（#RRGGBB 字符串）与是否仅点映
 */
public class MovieShowStateBtnModel implements Serializable {
    public String content;
    public String color;
    /**
     * Defaults to false when the field is not set.
     */
    public boolean onlyPreShow;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isOnlyPreShow() {
        return onlyPreShow;
    }

    public void setOnlyPreShow(boolean onlyPreShow) {
        this.onlyPreShow = onlyPreShow;
    }
}
